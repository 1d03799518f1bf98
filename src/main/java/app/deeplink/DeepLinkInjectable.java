/*
 * Declares one hook through which a component fills in the dependencies of a
 * DeepLinkResolverActivity.
 */
package app.deeplink;

import com.soldania.feature.deeplink.DeepLinkResolverActivity;

public interface DeepLinkInjectable {
    void inject(DeepLinkResolverActivity activity);
}
