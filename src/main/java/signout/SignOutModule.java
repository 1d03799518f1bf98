package signout;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.auth3.SignOutAction;
import app.repository.UserRepository;
import app.usecase2.GdprResetRequests;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * What the sign-out screen needs: the sign-out use case (the server log-out, then the preferences
 * cleared) and its view model, created by Hilt's view-model factory.
 */
@Module
public abstract class SignOutModule {

  /**
   * The app keeps one preferences file (CoreProvider.getAppPreferences): it holds the app's and
   * the user's values; the device-level values (cleared on a GDPR reset) are in it too.
   */
  @Provides
  static GdprResetRequests signOutUseCase(UserRepository userRepository, SharedPreferences preferences) {
    return new SignOutAction(userRepository, preferences, preferences, preferences);
  }

  @Module
  public abstract static class ViewModels {
    @Binds
    @IntoMap
    @ClassKey(SignOutViewModel.class)
    @HiltViewModelMap
    abstract ViewModel signOutViewModel(SignOutViewModel viewModel);
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SignOutViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean signOutViewModel() {
      return true;
    }
  }
}
