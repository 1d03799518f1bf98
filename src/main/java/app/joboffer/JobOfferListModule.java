/*
 * Supplies Hilt with the job feed's view model in two halves. ViewModels builds a
 * JobSearchViewModel and puts it in the view-model map under its class, and Keys puts that same
 * class into the key set that marks which classes Hilt may build. Both entries use
 * JobSearchViewModel.class, so a change to one key must be made to the other. The page builder,
 * navigator and alert preferences are created here for each view model rather than injected.
 */
package app.joboffer;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.autocomplete.AutocompleteNavigator;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.jobalert.JobAlertDataSource;
import app.joboffers.JobOfferAlertPreferences;
import app.joboffers.JobOfferNavigator;
import com.soldania.core.data.model.SoldaniaConfig;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import datasource.MissionDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import presentation.usecase.FlowListHolder;
import text.TextSource;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The job-offer feed (route {@code feed}, the home's feed tab): its view model with its page
 * builder, navigator and the feed's stored preferences, and its key.
 */
@Module
public abstract class JobOfferListModule {
  /**
   * Only holds the nested modules; it is abstract with a private constructor, so it is never
   * instantiated.
   */
  private JobOfferListModule() {}

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(JobSearchViewModel.class)
    @HiltViewModelMap
    static ViewModel jobSearchViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        UserMessenger headsUpStream,
        EventRelay appEventStream,
        NavigationStream navigationStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        MissionDataSource missionDataSource,
        JobAlertDataSource jobAlertDataSource,
        DeepLinkFactory deepLinkFactory,
        JobOfferTracker tracker,
        SharedPreferences preferences,
        AutocompleteNavigator autocompleteNavigator,
        Provider<SoldaniaConfig> config,
        FlowListHolder tutorialShouldShowModalUseCase,
        TextSource textSource) {
      // navigationStream goes both to the view model and into the JobOfferNavigator, so the two
      // share one stream, and SharedPreferences reaches the view model only through
      // JobOfferAlertPreferences. config stays a Provider, so a value is obtained each time get is
      // called rather than once here.
      return new JobSearchViewModel(savedStateHandle, uiEventStreamFactory, errorMessageMapper,
          headsUpStream, appEventStream, navigationStream, new JobOfferPageBuilder(cellBuilderDependencies),
          missionDataSource, jobAlertDataSource, new JobOfferNavigator(navigationStream, deepLinkFactory),
          tracker, new JobOfferAlertPreferences(preferences), autocompleteNavigator, config,
          tutorialShouldShowModalUseCase, textSource);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(JobSearchViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobSearchViewModel() {
      // Only the key's presence matters; the value is a fixed marker.
      return true;
    }
  }
}
