/*
 * Stores a NavigationStream in SettingsHomeFragment's navigationStream field through one static
 * setter, replacing any earlier value.
 */
package app.debug.menu;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.settings.home.SettingsHomeFragment;

public abstract class SettingsHomeBinder {
   public static void setNavigator(SettingsHomeFragment settingsHomeFragment, NavigationStream navigationStream) {
      settingsHomeFragment.navigationStream = navigationStream;
   }
}
