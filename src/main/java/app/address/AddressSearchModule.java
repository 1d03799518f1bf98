/*
 * Gives the address search its presenter through Hilt's view-model map and lists its class in the
 * key set. The presenter gets the locale as it is when the presenter is built. It also gets a page
 * builder, and an autocomplete and a place-details loader that both read from the same
 * WorkerDataSource.
 */
package app.address;

import androidx.lifecycle.ViewModel;

import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.onboarding.OnBoardingTracker;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.locale.LocaleHelper;
import datasource.WorkerDataSource;
import worker.address.AddressAutocomplete;
import worker.address.PlaceDetailsLoader;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The address search (AddressAutocompleteFragment, the onboarding address step's search): its
 * presenter over the worker location service's address predictions and place details.
 */
@Module
public abstract class AddressSearchModule {

  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AddressSearchPresenter.class)
    @HiltViewModelMap
    static ViewModel addressSearchPresenter(
        EventRelay.Factory uiEventStreamFactory,
        LocaleHelper localeHelper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        WorkerDataSource workerDataSource,
        OnBoardingTracker tracker,
        NavigationStream navigationStream) {
      // getLocale() is called once, at creation, so a presenter keeps the locale it was built
      // with. The autocomplete and the loader are new objects for each presenter.
      return new AddressSearchPresenter(uiEventStreamFactory, localeHelper.getLocale(),
          new AddressPageBuilder(cellBuilderDependencies), new AddressAutocomplete(workerDataSource),
          new PlaceDetailsLoader(workerDataSource), tracker, navigationStream);
    }
  }

  /** The key of {@link ViewModels} in the activities' view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AddressSearchPresenter.class)
    @HiltViewModelMap.KeySet
    static boolean addressSearchPresenter() {
      return true;
    }
  }
}
