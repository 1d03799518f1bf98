/*
 * Registers the mission detail view model with Hilt's view-model map. ViewModels assembles it by
 * hand from injected services: a section builder for the page's rows, an event handler given
 * clipboard, map-URL and navigation helpers, the mission data source, an error-message mapper and
 * the tracker. Keys adds the class to the key set, so both nested modules must be installed
 * together.
 */
package mission.detail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.alridor.SecurityTrainingCellMapper;
import app.alridor.SecurityTrainingRouter;
import app.cell3.ConcreteCellListBuilder;
import app.cell3.StemCellFactory;
import app.flows.CopyToClipboardUseCase;
import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureFlowHelper;
import app.mission.training.MissionTrainingNavigator;
import app.text.format.MapDirectionsUrl;
import app.text.format.MapSearchUrl;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.MissionTracker;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import mission.instruction.InstructionNavigator;
import obridor.MapUrlProvider;
import text.TextSource;
import training.navigation.TrainingNavigator;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The mission (shift) detail (route missionv2/{shiftId}): its view model, with the page's rows and
 * the handler of its taps, and its key.
 */
@Module
public abstract class MissionDetailModule {
  /**
   * The private constructor keeps this holder class from being instantiated.
   */
  private MissionDetailModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * The method is unscoped, so each run of this provider builds a new view model with new
     * builders, a new handler and new helpers.
     */
    @Provides
    @IntoMap
    @ClassKey(MissionDetailViewModel.class)
    @HiltViewModelMap
    static ViewModel missionDetailViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        MissionDataSource missionDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        @ApplicationContext Context context,
        TextSource textSource,
        UserMessenger headsUpStream,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        MissionTracker missionTracker,
        DocCaptureFlowHelper docCaptureFlowHelper) {
      // The section builder and the cell list builder inside its training cell mapper share
      // cellBuilderDependencies. textSource is used here and again by the clipboard use case.
      MissionDetailSectionBuilder pageBuilder = new MissionDetailSectionBuilder(cellBuilderDependencies,
          new SecurityTrainingCellMapper(textSource, new ConcreteCellListBuilder(cellBuilderDependencies)));
      // deepLinkFactory and navigationStream reach the handler three ways: directly, and through
      // the instruction and training navigators it wraps, so all three share one factory and one
      // stream.
      MissionDetailEventHandler eventHandler = new MissionDetailEventHandler(headsUpStream,
          new CopyToClipboardUseCase(context, textSource),
          new MapUrlProvider(new MapSearchUrl(), new MapDirectionsUrl()),
          navigationStream, deepLinkFactory,
          new InstructionNavigator(new MissionTrainingNavigator(deepLinkFactory, navigationStream)),
          new SecurityTrainingRouter(new TrainingNavigator(deepLinkFactory, navigationStream)),
          missionTracker, docCaptureFlowHelper);
      // missionTracker goes to both the handler and the view model, and savedStateHandle is passed
      // on unchanged.
      return new MissionDetailViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          missionDataSource, pageBuilder, eventHandler, missionTracker);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(MissionDetailViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean missionDetailViewModel() {
      // Only the key's presence matters; the value is always true.
      return true;
    }
  }
}
