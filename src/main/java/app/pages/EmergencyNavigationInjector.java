/*
 * Sets a ProfileContactEmergencyFragment's navigationStream field to the given NavigationStream by
 * direct assignment, with no checks on either argument.
 */
package app.pages;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.profile.contact.emergency.ProfileContactEmergencyFragment;

public abstract class EmergencyNavigationInjector {
  public static void injectNavigator(final ProfileContactEmergencyFragment instance,
      final NavigationStream binding) {
    instance.navigationStream = binding;
  }
}
