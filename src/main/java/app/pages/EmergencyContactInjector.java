/*
 * Declares a method that injects dependencies into a ProfileContactEmergencyFragment.
 */
package app.pages;

import com.soldania.feature.profile.contact.emergency.ProfileContactEmergencyFragment;

public interface EmergencyContactInjector {
  void inject(final ProfileContactEmergencyFragment target);
}
