package app.feature.profile;

import app.melnenor.MireLiaResultListener;

import com.soldania.feature.profile.home.ProfileHomeFragment;

public abstract class ProfileHomeBindings {
  /**
   * The value is stored in mireLiaResultHelper, not in a view-model factory field.
   */
  public static void setViewModelFactory(ProfileHomeFragment instance,
      MireLiaResultListener viewModelFactory) {
    instance.mireLiaResultHelper = viewModelFactory;
  }
}
