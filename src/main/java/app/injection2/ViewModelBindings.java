package app.injection2;

import androidx.lifecycle.ViewModel;

import app.splash.SplashViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The view models that Hilt's view-model factory creates, each with its key in the activity's key
 * set.
 */
@Module
public abstract class ViewModelBindings {

  @Binds
  @IntoMap
  @ClassKey(SplashViewModel.class)
  @HiltViewModelMap
  abstract ViewModel splashViewModel(SplashViewModel viewModel);

  /** The key sets of the activities' view-model factories. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SplashViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean splashViewModel() {
      return true;
    }
  }
}
