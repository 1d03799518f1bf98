/*
 * Declares a single method that receives a profile home fragment for injection.
 */
package app.feature.profile;

import com.soldania.feature.profile.home.ProfileHomeFragment;

public interface ProfileHomeInjector {
  void injectProfileHomeFragment(ProfileHomeFragment fragment);
}
