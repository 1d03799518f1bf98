/*
 * Dagger wiring for the job alert list. The data source is a JobAlertRepository built with a new
 * JobAlertPageConverter. The ViewModels submodule passes that data source, together with a freshly
 * created JobOfferAlertPage, into JobOfferAlertsViewModel and adds the view model to the Hilt
 * view-model map under its class. The Keys submodule enters the same class key in the key set, so
 * both ClassKey annotations must name the same class.
 */
package app.jobalert;

import androidx.lifecycle.ViewModel;

import app.autocomplete.AutocompleteNavigator;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.network.ApiServiceProvider;
import app.worker.repository.JobAlertRepository;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import feedback.message.UserMessenger;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The job alert list (route joboffer/alerts): the worker's job alerts over WorkerJobAlertApi, the
 * autocomplete navigator its fragment holds, its view model and key.
 */
@Module
public abstract class JobOfferAlertsModule {
  /**
   * A private constructor, since the module is used only for its static provider methods.
   */
  private JobOfferAlertsModule() {}

  /**
   * Unscoped, so each injection point receives a new repository and converter.
   */
  @Provides
  static JobAlertDataSource jobAlertDataSource(ApiServiceProvider serviceProvider) {
    return new JobAlertRepository(serviceProvider, new JobAlertPageConverter());
  }

  /**
   * Also unscoped: each request builds a new navigator over the shared stream.
   */
  @Provides
  static AutocompleteNavigator autocompleteNavigator(NavigationStream navigationStream) {
    return new AutocompleteNavigator(navigationStream);
  }

  @Module
  public abstract static class ViewModels {
    /**
     * The page builder is created here rather than injected, so each view model gets its own
     * instance.
     */
    @Provides
    @IntoMap
    @ClassKey(JobOfferAlertsViewModel.class)
    @HiltViewModelMap
    static ViewModel jobOfferAlertsViewModel(
        EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper,
        JobAlertDataSource jobAlertDataSource,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        DeepLinkFactory deepLinkFactory,
        UserMessenger headsUpStream) {
      // Arguments are passed by position and must follow the view model's constructor order;
      // headsUpStream is where failed alert changes are reported.
      return new JobOfferAlertsViewModel(uiEventStreamFactory, errorMessageMapper, jobAlertDataSource,
          new JobOfferAlertPage(cellBuilderDependencies), navigationStream, deepLinkFactory, headsUpStream);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(JobOfferAlertsViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean jobOfferAlertsViewModel() {
      // Only the presence of the key matters; the value true carries no other meaning.
      return true;
    }
  }
}
