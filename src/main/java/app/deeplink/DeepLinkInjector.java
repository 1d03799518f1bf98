/*
 * Static helpers that write dependencies straight into fields of a DeepLinkResolverActivity, so
 * those fields must be visible from this package. setLinkHandler stores the navigation lifecycle
 * owner in the navigator field, and setLauncher stores the ViewModel factory in viewModelFactory.
 */
package app.deeplink;

import androidx.lifecycle.ViewModelProvider;

import app.navigation3.NavigationLifecycleOwner;

import com.soldania.feature.deeplink.DeepLinkResolverActivity;

public abstract class DeepLinkInjector {
    public static void setLinkHandler(DeepLinkResolverActivity deepLinkResolverActivity, NavigationLifecycleOwner navigationLifecycleOwner) {
        deepLinkResolverActivity.navigator = navigationLifecycleOwner;
    }

    public static void setLauncher(DeepLinkResolverActivity deepLinkResolverActivity, ViewModelProvider.Factory viewModelFactory) {
        deepLinkResolverActivity.viewModelFactory = viewModelFactory;
    }
}
