package app.auth.inject;

import androidx.lifecycle.ViewModel;

import app.auth.AuthViewModel;
import app.keyboard.KeyboardVisibilityObserver;
import app.tracking.UsageTracker;
import app.tracking.auth.SignUpTracker;
import com.soldania.android.animation.button.KeyboardVisibilityBinder;
import com.soldania.feature.analytics.feature.AuthTracker;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the sign-up steps need: the identity step's view model (AuthViewModel) in Hilt's
 * view-model factory with its tracker, and the keyboard binder that moves the steps' CTA.
 */
@Module
public abstract class SignUpModule {

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Binds
    @IntoMap
    @ClassKey(AuthViewModel.class)
    @HiltViewModelMap
    abstract ViewModel authViewModel(AuthViewModel viewModel);

    @Provides
    static AuthTracker.SignUpTracker signUpTracker(UsageTracker usageTracker) {
      return new SignUpTracker(usageTracker);
    }
  }

  /** On the activity component: the view-model keys and what the step fragments inject. */
  @Module
  public abstract static class Activity {
    @Provides
    @IntoMap
    @ClassKey(AuthViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean authViewModel() {
      return true;
    }

    @Provides
    static KeyboardVisibilityBinder keyboardVisibilityBinder(KeyboardVisibilityObserver keyboardObserver) {
      return new KeyboardVisibilityBinder(keyboardObserver);
    }
  }
}
