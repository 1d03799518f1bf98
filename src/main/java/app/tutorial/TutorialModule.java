package app.tutorial;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.jalvevex.nav.UsageCvReviewTracker;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import datasource.WorkerDataSource;
import io.WorkerDataLoader;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The tutorial / re-engagement modal: its view model (view-model component, {@link ViewModels})
 * with its trackers and the use case that marks a modal as seen, and its key in the activities'
 * key set ({@link Keys}).
 */
@Module
public abstract class TutorialModule {
  private TutorialModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(TutorialModalViewModel.class)
    @HiltViewModelMap
    static ViewModel tutorialModalViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        StemCellFactory.Dependencies cellBuilderDependencies,
        UsageTracker usageTracker,
        WorkerDataSource workerDataSource,
        NavigationStream navigationStream,
        EventRelay appEventStream,
        DeepLinkFactory deepLinkFactory) {
      return new TutorialModalViewModel(savedStateHandle, uiEventStreamFactory,
          new TutorialCellFactory(cellBuilderDependencies), new UsageCvReviewTracker(usageTracker),
          new ReengagementModalTracker(usageTracker), new WorkerDataLoader(workerDataSource),
          navigationStream, appEventStream, deepLinkFactory);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(TutorialModalViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean tutorialModalViewModel() {
      return true;
    }
  }
}
