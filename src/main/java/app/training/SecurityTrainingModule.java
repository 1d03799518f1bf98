/*
 * Each provider builds its own SecurityTrainingTrackerImpl over the injected UsageTracker, so the
 * list and correction screens never share a tracker. The list provider assembles two navigation
 * helpers over the same deep link factory and navigation stream the view model receives. The
 * correction provider reads the training from saved state. Keys must list every class key bound in
 * ViewModels.
 */
package app.training;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.alridor.SecurityTrainingRouter;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.mission.training.MissionTrainingNavigator;
import app.security.training.SecurityTrainingListPresenter;
import app.security.training.SecurityTrainingListViewModel;
import app.tracking.UsageTracker;
import app.tracking2.SecurityTrainingTrackerImpl;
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
 * The security trainings (route {@code alridor}, SecurityTrainingListFragment) and a passed quiz's correction
 * (route {@code alridor/correction}, SecurityTrainingCorrectionFragment, over its "alriDor" argument): their
 * view models ({@link ViewModels}) and keys ({@link Keys}).
 */
@Module
public abstract class SecurityTrainingModule {
  /**
   * Only static providers and nested modules live here, so the outer class is never instantiated.
   */
  private SecurityTrainingModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingListViewModel.class)
    @HiltViewModelMap
    static ViewModel securityTrainingListViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        MissionDataSource missionDataSource,
        UsageTracker usageTracker,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory) {
      // One tracker instance goes to both the view model and PickInstructionOrCorrectionDialog, so
      // events from the list and its dialog go through the same object.
      SecurityTrainingTrackerImpl tracker = new SecurityTrainingTrackerImpl(usageTracker);
      // InstructionNavigator wraps a MissionTrainingNavigator and SecurityTrainingRouter wraps a
      // TrainingNavigator; both inner navigators are built from the same deepLinkFactory and
      // navigationStream.
      return new SecurityTrainingListViewModel(uiEventStreamFactory, errorMessageMapper, missionDataSource, tracker,
          new InstructionNavigator(new MissionTrainingNavigator(deepLinkFactory, navigationStream)),
          new SecurityTrainingRouter(new TrainingNavigator(deepLinkFactory, navigationStream)),
          new SecurityTrainingListPresenter(cellBuilderDependencies),
          new PickInstructionOrCorrectionDialog(tracker), navigationStream);
    }

    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingViewModel.class)
    @HiltViewModelMap
    static ViewModel securityTrainingViewModel(SavedStateHandle savedStateHandle, UsageTracker usageTracker,
        NavigationStream navigationStream) {
      // get returns null when "alriDor" is absent. SecurityTrainingViewModel accepts that null,
      // posts a back navigation and tracks the correction view with an empty id.
      return new SecurityTrainingViewModel(savedStateHandle.get("alriDor"), new SecurityTrainingTrackerImpl(usageTracker),
          navigationStream);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean securityTrainingListViewModel() {
      // The returned value is ignored; registering the key is what counts.
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(SecurityTrainingViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean securityTrainingViewModel() {
      // As above, only the key's presence matters.
      return true;
    }
  }
}
