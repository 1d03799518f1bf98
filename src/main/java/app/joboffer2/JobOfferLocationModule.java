/*
 * Builds the location confirmation view model for Hilt's view-model map and registers its class in
 * the key set, together with the JobOfferTracker that the view model needs. ViewModels holds both
 * the tracker binding and the view model, and Keys holds the matching class key.
 */
package app.joboffer2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.joboffers.JobOfferAnalyticsTracker;
import app.tracking.UsageTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import lanvera.ObriDorDetailFunction;
import lanvera.ObriDorQueryFunction;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Confirming a job offer's location before applying (JobOfferLocationConfirmationFragment): its view
 * model and the job offer tracker on the view-model component, its key in the activities' key set.
 */
@Module
public abstract class JobOfferLocationModule {

  @Module
  public abstract static class ViewModels {
    /**
     * Unscoped, so each injection gets its own JobOfferAnalyticsTracker wrapping the injected
     * UsageTracker.
     */
    @Provides
    static JobOfferTracker jobOfferTracker(UsageTracker usageTracker) {
      return new JobOfferAnalyticsTracker(usageTracker);
    }

    @Provides
    @IntoMap
    @ClassKey(JobOfferLocationViewModel.class)
    @HiltViewModelMap
    static ViewModel jobOfferLocationViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        MissionDataSource missionDataSource, DeepLinkFactory deepLinkFactory, UserMessenger headsUpStream,
        NavigationStream navigationStream, EventRelay appEventStream, JobOfferTracker jobOfferTracker) {
      // The stem factory and both ObriDor functions are created for each view model, and the query
      // and detail functions wrap the same missionDataSource. jobOfferTracker can be filled from
      // the binding above.
      return new JobOfferLocationViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          new JobOfferLocationStemFactory(dependencies), new ObriDorQueryFunction(missionDataSource),
          new ObriDorDetailFunction(missionDataSource), deepLinkFactory, headsUpStream, navigationStream,
          appEventStream, jobOfferTracker);
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(JobOfferLocationViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobOfferLocationViewModel() {
      // A marker value; this key must equal the one in ViewModels.
      return true;
    }
  }
}
