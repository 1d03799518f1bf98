package app.referral2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The sign-up referral step (AuthReferralFragment): its view model, which checks the typed code
 * (ValidateReferralCodeUseCase) and refreshes the worker before moving on.
 */
@Module
public abstract class AuthReferralModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Binds
    @IntoMap
    @ClassKey(ReferralViewModel.class)
    @HiltViewModelMap
    abstract ViewModel referralViewModel(ReferralViewModel viewModel);
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(ReferralViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean referralViewModel() {
      return true;
    }
  }
}
