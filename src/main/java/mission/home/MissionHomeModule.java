/*
 * Contributes MissionHomeViewModel to Hilt's view-model map under its class key, with a matching
 * key-set entry in Keys. The provider builds the view model by hand from the injected
 * dependencies. It adds a page-loading use case, the home section, a face capture action and two
 * face-match dialogs.
 */
package mission.home;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.facematch.FaceCaptureAction;
import app.facematch.FaceMatchTracker;
import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.mission.MissionHomePage;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.analytics.feature.MissionTracker;
import com.soldania.feature.mission.home.android.dialog.FaceMatchContactSuccessDialog;
import com.soldania.feature.mission.home.android.dialog.FaceMatchRetryDialog;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import datasource.MissionDataSource;
import datasource.SystemDataSource;
import document.CameraConfigRequest;
import domain.MissionHomePageUseCase;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import text.TextSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The missions tab home (route mission): its view model, which loads the home page and the mission
 * badges, and its key.
 */
@Module
public abstract class MissionHomeModule {
  /**
   * Never instantiated; every provider here is static in a nested module.
   */
  private MissionHomeModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Unscoped, so each run of this method creates a new use case, section, tracker and pair of
     * dialogs for the view model it returns.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionHomeViewModel.class)
    @HiltViewModelMap
    static ViewModel missionHomeViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        EventRelay appEventStream,
        SystemDataSource systemDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        MissionTracker tracker,
        MissionDataSource missionDataSource,
        CoreCommonTracker coreCommonTracker,
        TextSource textSource,
        CameraConfigRequest cameraConfigRequest,
        UserMessenger headsUpStream,
        UsageTracker usageTracker,
        ShowcasePageConfig.ShowcasePageConfigBuilder configFactory) {
      // The argument is ignored: each call asks the data source for the home page anew, and cast
      // narrows the emitted type to MissionHomePage.
      MissionHomePageUseCase getPage =
          unit -> missionDataSource.getMissionHomePage().cast(MissionHomePage.class);
      // One instance is shared by both dialogs, so their events go through the same usageTracker.
      FaceMatchTracker faceMatchTracker = new FaceMatchTracker(usageTracker);
      // Arguments are positional, so their order must follow the constructor's.
      // cellBuilderDependencies serves the section and both page builders, and configFactory
      // serves both dialogs.
      return new MissionHomeViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          appEventStream, systemDataSource, new MissionHomeSection2(cellBuilderDependencies),
          navigationStream, deepLinkFactory, tracker, getPage, coreCommonTracker, textSource,
          new FaceCaptureAction(cameraConfigRequest), headsUpStream,
          new FaceMatchRetryDialog(new com.soldania.feature.mission.home.android.dialog.RetryPageBuilder(
              cellBuilderDependencies), configFactory, faceMatchTracker),
          new FaceMatchContactSuccessDialog(
              new com.soldania.feature.mission.home.android.dialog.ContactSuccessPageBuilder(
                  cellBuilderDependencies), configFactory, faceMatchTracker));
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Uses the same class key as ViewModels, which pairs this entry with the provider above.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionHomeViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionHomeViewModel() {
      // The value is a fixed true; the class key carries the information.
      return true;
    }
  }
}
