/*
 * Registers the sign-up job offer view model with Hilt's view model map through two nested Dagger
 * modules. ViewModels binds the view model's class key to a newly built instance, and Keys adds
 * the same class key to the key set. The provider turns injected services into the collaborators
 * the view model takes, creating the page builder, city lookup, feed tracker and dialogs itself.
 */
package app.talrara;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.autocomplete.AutocompleteNavigator;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.tracking.UsageTracker;
import app.tracking.auth.AuthFeedTrackerImpl;
import com.soldania.android.dialog.base.LocationNotEnabledDialog;
import com.soldania.android.dialog.base.LocationProgressDialog;
import com.soldania.android.dialog.base.PermissionRationaleDialog;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import com.soldania.preference.CommonAppPreferences;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import datasource.MissionDataSource;
import format.LoggedMapper;
import io.reactivex.rxjava3.core.Observable;
import java.util.Locale;
import location.GetCityUseCase;
import navigation.worker.Navigator;

/**
 * The job offers browsed before signing up (AuthJobOfferFragment): its view model, over the public
 * job offer list near the located or picked city.
 */
@Module
public abstract class AuthJobOfferModule {
  /**
   * The private constructor keeps the outer module from being instantiated; the nested modules
   * carry its bindings.
   */
  private AuthJobOfferModule() {}

  @Module
  public abstract static class ViewModels {
    /**
     * Each call builds a new view model, and the dialogs, page builder, city lookup and tracker
     * built here belong to that one instance.
     */
    @Provides
    @IntoMap
    @ClassKey(AuthJobOfferViewModel.class)
    @HiltViewModelMap
    static ViewModel authJobOfferViewModel(EventRelay.Factory uiEventStreamFactory,
        LoggedMapper<Throwable, String> errorMessageMapper, StemCellFactory.Dependencies cellBuilderDependencies,
        Observable<Locale> localeObservable, NavigationStream navigationStream, EventRelay appEventStream,
        @ApplicationContext Context context, Navigator navigator, MissionDataSource missionDataSource,
        AutocompleteNavigator autocompleteNavigator, CommonAppPreferences commonAppPreferences,
        UsageTracker usageTracker, JobOfferTracker jobOfferTracker, CoreCommonTracker coreCommonTracker) {
      // The factory captures the context, navigation stream and tracker, so each dialog it creates
      // from a text is wired to them.
      PermissionRationaleDialog.PermissionRationaleFactory rationaleFactory =
          text -> new PermissionRationaleDialog(text, context, navigationStream, coreCommonTracker);
      return new AuthJobOfferViewModel(uiEventStreamFactory, errorMessageMapper, new JobOfferScreen(cellBuilderDependencies),
          localeObservable, navigationStream, appEventStream, new GetCityUseCase(context), navigator,
          missionDataSource, autocompleteNavigator, commonAppPreferences, new AuthFeedTrackerImpl(usageTracker),
          new LocationNotEnabledDialog(jobOfferTracker), rationaleFactory, new LocationProgressDialog());
    }
  }

  @Module
  public abstract static class Keys {
    /**
     * This entry pairs with the ViewModels binding under the same class key; the returned true is
     * only the set's marker value.
     */
    @Provides
    @IntoMap
    @ClassKey(AuthJobOfferViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean authJobOfferViewModel() {
      return true;
    }
  }
}
