/*
 * Stores the given result listener in the profile home fragment's docCaptureResultHelper field,
 * overwriting any earlier value without checks.
 */
package app.feature.profile;

import app.melnenor.DocCaptureResultListener;

import com.soldania.feature.profile.home.ProfileHomeFragment;

public abstract class ProfileHomeBindings {
  public static void setViewModelFactory(ProfileHomeFragment instance,
      DocCaptureResultListener viewModelFactory) {
    instance.docCaptureResultHelper = viewModelFactory;
  }
}
