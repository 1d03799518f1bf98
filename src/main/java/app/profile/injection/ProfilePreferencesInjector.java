/*
 * Declares one method that takes a ProfilePreferencesFragment to inject into.
 */
package app.profile.injection;

import com.soldania.feature.profile.preferences.ProfilePreferencesFragment;

public interface ProfilePreferencesInjector {
    void inject(ProfilePreferencesFragment fragment);
}
