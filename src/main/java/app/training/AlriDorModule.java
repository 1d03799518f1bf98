package app.training;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.alridor.AlriDorRouter;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.mission.training.MissionTrainingNavigator;
import app.security.training.AlriDorListPresenter;
import app.security.training.AlriDorListViewModel;
import app.tracking.UsageTracker;
import app.tracking2.AlriDorTrackerImpl;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.mission.secutraining.list.android.dialog.PickInstructionOrCorrectionDialog;
import datasource.MissionDataSource;
import format.LoggedMapper;
import mission.instruction.InstructionNavigator;
import training.navigation.TrainingNavigator;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The security trainings (route {@code alridor}, AlriDorListFragment) and a passed quiz's correction
 * (route {@code alridor/correction}, AlriDorCorrectionFragment, over its "alriDor" argument): their
 * view models ({@link ViewModels}) and keys ({@link Keys}).
 */
@Module
public abstract class AlriDorModule {
  private AlriDorModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AlriDorListViewModel.class)
    @HiltViewModelMap
    static ViewModel alriDorListViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        MissionDataSource missionDataSource,
        UsageTracker usageTracker,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory) {
      AlriDorTrackerImpl tracker = new AlriDorTrackerImpl(usageTracker);
      return new AlriDorListViewModel(uiEventStreamFactory, errorMessageMapper, missionDataSource, tracker,
          new InstructionNavigator(new MissionTrainingNavigator(deepLinkFactory, navigationStream)),
          new AlriDorRouter(new TrainingNavigator(deepLinkFactory, navigationStream)),
          new AlriDorListPresenter(cellBuilderDependencies),
          new PickInstructionOrCorrectionDialog(tracker), navigationStream);
    }

    @Provides
    @IntoMap
    @ClassKey(AlriDorViewModel.class)
    @HiltViewModelMap
    static ViewModel alriDorViewModel(SavedStateHandle savedStateHandle, UsageTracker usageTracker,
        NavigationStream navigationStream) {
      return new AlriDorViewModel(savedStateHandle.get("alriDor"), new AlriDorTrackerImpl(usageTracker),
          navigationStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AlriDorListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean alriDorListViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(AlriDorViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean alriDorViewModel() {
      return true;
    }
  }
}
