package app.quavanex;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.flows.ConsentStatusUseCase;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.preference.CommonAppPreferences;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;

/**
 * The assisted camera (route assistedCamera): the camera's callbacks (the capture's usage
 * tracking, DocCaptureTracker), its view model with the worker's consent check, and its key in the
 * activities' key set.
 */
@Module
public abstract class AssistedCameraModule {
  private AssistedCameraModule() {}

  @Provides
  static AssistedCameraCallbacks assistedCameraCallbacks(UsageTracker usageTracker) {
    return new DocCaptureTracker(usageTracker);
  }

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AssistedCameraViewModel.class)
    @HiltViewModelMap
    static ViewModel assistedCameraViewModel(SavedStateHandle savedStateHandle,
        NavigationStream navigationStream, UserMessenger headsUpStream,
        DeepLinkFactory deepLinkFactory, WorkerDataSource workerDataSource,
        CommonAppPreferences commonAppPreferences) {
      return new AssistedCameraViewModel(savedStateHandle, navigationStream, headsUpStream,
          deepLinkFactory, new ConsentStatusUseCase(workerDataSource, commonAppPreferences));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AssistedCameraViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean assistedCameraViewModel() {
      return true;
    }
  }
}
