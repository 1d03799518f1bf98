package app.startup;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import app.deeplink3.RedirectResolver;
import app.marker.RefreshUserUseCase;
import app.marker.RefreshWorkerUseCase;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.refresh.RefreshActivity;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The refresh screen's view-model factory: its view model is built from the activity's link (the
 * page to refresh is its last path segment) and the redirect the link or the intent carries.
 */
@Module
public abstract class RefreshModule {

  @Provides
  @IntoMap
  @ClassKey(RefreshActivity.class)
  static ViewModelProvider.Factory refreshViewModelFactory(
      Activity activity,
      Provider<RefreshUserUseCase> refreshUserUseCase,
      Provider<RefreshWorkerUseCase> refreshWorkerUseCase,
      Provider<NavigationStream> navigationStream) {
    return new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(Class<T> modelClass) {
        Uri uri = activity.getIntent().getData();
        return (T) new DeepLinkPageViewModel(
            uri,
            RedirectResolver.Companion.resolveRedirect(activity, uri),
            refreshUserUseCase.get(),
            refreshWorkerUseCase.get(),
            navigationStream.get());
      }
    };
  }
}
