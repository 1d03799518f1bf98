/*
 * Writes the given NavigationStream straight into the preferences fragment's navigator field; a
 * null fragment throws NullPointerException, and a null navigator is stored as is.
 */
package app.profile.injection;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.preferences.ProfilePreferencesFragment;

public abstract class ProfilePreferencesNavigationBinder {

    public static void bindNavigator(ProfilePreferencesFragment fragment, NavigationStream navigator) {
        fragment.navigator = navigator;
    }
}
