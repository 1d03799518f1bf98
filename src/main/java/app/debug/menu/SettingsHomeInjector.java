/*
 * Declares one method, inject, that takes a SettingsHomeFragment.
 */
package app.debug.menu;

import com.soldania.feature.settings.home.SettingsHomeFragment;

public interface SettingsHomeInjector {
   void inject(SettingsHomeFragment settingsHomeFragment);
}
