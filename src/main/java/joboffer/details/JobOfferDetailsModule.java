/*
 * Wires the job offer details view model by hand for Hilt's view model map and puts its class in
 * the matching key set. Within the provider, a dialog factory closes over the tracker, deep link
 * factory, navigation stream and page config. A helper factory closes over that dialog factory,
 * and the view model gets the helper factory, so every helper it builds can open the apply
 * confirmation.
 */
package joboffer.details;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.cell3.StemCellFactory;
import app.flows.ShareTextUseCase;
import app.jalvevex.events.EventRelay;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import com.soldania.feature.joboffer.details.JobApplicationHelper;
import com.soldania.feature.joboffer.details.JobOfferDetailsViewModel;
import com.soldania.feature.joboffer.details.android.dialog.ApplyConfirmationPage;
import com.soldania.feature.joboffer.details.android.dialog.JobOfferApplyConfirmationDialog;
import com.soldania.feature.showcase.config.ShowcasePageConfig;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * A job offer's detail (route joboffer/{jobOfferId}, JobOfferDetailsFragment): its view model with
 * the apply helper and the apply confirmation's factory, and its key in the activities' key set.
 */
@Module
public abstract class JobOfferDetailsModule {

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(JobOfferDetailsViewModel.class)
    @HiltViewModelMap
    static ViewModel jobOfferDetailsViewModel(SavedStateHandle savedStateHandle, EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies dependencies,
        MissionDataSource missionDataSource, UserMessenger headsUpStream, NavigationStream navigationStream,
        EventRelay appEventStream, JobOfferTracker jobOfferTracker, DeepLinkFactory deepLinkFactory,
        ShowcasePageConfig.ShowcasePageConfigBuilder configFactory) {
      // Each call builds a fresh dialog with a new ApplyConfirmationPage; only the job offer id
      // and origin section vary between calls.
      JobOfferApplyConfirmationDialog.Factory dialogFactory = (jobOfferId, originSectionId) ->
          new JobOfferApplyConfirmationDialog(jobOfferId, originSectionId, jobOfferTracker, deepLinkFactory,
              new ApplyConfirmationPage(dependencies), navigationStream, configFactory);
      // The send state applier and disposable come from the caller of the factory, not from
      // injection, so each helper uses whatever the view model passes.
      JobApplicationHelper.HelperFactory helperFactory = (sendStateApplier, disposable) ->
          new JobApplicationHelper(appEventStream, headsUpStream, jobOfferTracker, missionDataSource, dialogFactory,
              navigationStream, sendStateApplier, disposable);
      // The text source is read from the dependencies, and the share use case gets the same
      // navigation stream as the rest.
      return new JobOfferDetailsViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          dependencies.getTextSource(), missionDataSource, helperFactory, appEventStream, navigationStream,
          deepLinkFactory, new ShareTextUseCase(navigationStream));
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(JobOfferDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobOfferDetailsViewModel() {
      // Only the key counts in the key set; the value is always true.
      return true;
    }
  }
}
