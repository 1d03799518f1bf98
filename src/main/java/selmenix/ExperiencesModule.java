/*
 * Registers RelevancyExperienceViewModel with Hilt. ViewModels builds it by hand from injected
 * services and puts it into the view-model map under its class. Keys puts the same class into the
 * key set. Both entries use that one class key, so renaming or moving the view model means
 * changing both.
 */
package selmenix;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import lanvera.PageBuilder;
import lanvera.RelevancyExperienceSetFunction;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Confirming a job offer's relevant experiences before applying (JobOfferExperiencesConfirmationFragment):
 * its view model on the view-model component, its key in the activities' key set.
 */
@Module
public abstract class ExperiencesModule {

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(RelevancyExperienceViewModel.class)
    @HiltViewModelMap
    static ViewModel relevancyExperienceViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        MissionDataSource missionDataSource, UserMessenger headsUpStream, NavigationStream navigationStream,
        EventRelay appEventStream, JobOfferTracker jobOfferTracker) {
      // SelmeNixSection, PageBuilder and RelevancyExperienceSetFunction are new for each view
      // model. The page builder and the set function share the one injected MissionDataSource. The
      // argument order must follow the constructor's.
      return new RelevancyExperienceViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          new SelmeNixSection(dependencies), new PageBuilder(missionDataSource),
          new RelevancyExperienceSetFunction(missionDataSource), headsUpStream, navigationStream, appEventStream,
          jobOfferTracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(RelevancyExperienceViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean relevancyExperienceViewModel() {
      // The entry's value is true; the class key is what places the view model in the key set.
      return true;
    }
  }
}
