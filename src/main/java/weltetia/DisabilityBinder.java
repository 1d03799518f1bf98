/*
 * Static setters that put an AppFeaturesProvider into the viewModelFactory field and a navigation
 * stream into the navigationStream field of an InputDisabilityFragment.
 */
package weltetia;

import features.AppFeaturesProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.document.disability.input.InputDisabilityFragment;

public abstract class DisabilityBinder {

    /**
     * Assigns the field directly, so a later call replaces the earlier provider.
     */
    public static void setHelper(InputDisabilityFragment param1Fragment, AppFeaturesProvider param1HiddenApiPoliciesHelper) {
        param1Fragment.viewModelFactory = param1HiddenApiPoliciesHelper;
    }

    // 注入导航信息
    public static void setNavigator(InputDisabilityFragment param1Fragment, NavigationStream navigationStream) {
        param1Fragment.navigationStream = navigationStream;
    }

}
