package app.autocomplete;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Set;

import app.autocomplete.city.CityAutocomplete;
import app.doccollection.analytics.DocCollectionTracker;
import app.jalvania.DocCollectionDocumentTypeAutocompleteViewModel;
import app.melnenor.MireLiaFlowHelper;
import app.cell3.ObdeRaFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.android.dialog.base.LocationNotEnabledDialog;
import com.soldania.android.dialog.base.LocationProgressDialog;
import com.soldania.android.dialog.base.PermissionRationaleDialog;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import com.soldania.feature.autocomplete.AutocompleteProvider;
import com.soldania.feature.autocomplete.AutocompleteSectionBuilder;
import com.soldania.feature.autocomplete.AutocompleteViewModel;
import datasource.DocumentDataSource;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import location.GetCityUseCase;
import text.TextSource;
import worker.address.PlaceCityLoader;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

/**
 * The autocomplete screen (AutocompleteFragment, opened by AutocompleteNavigator): its view model
 * over the configs registered by key ({@link ViewModels}), and its key in the activities' key set
 * ({@link Keys}).
 */
@Module
public abstract class AutocompleteModule {
  private AutocompleteModule() {}

  @Module
  public abstract static class ViewModels {
    @Multibinds
    abstract Set<AutocompleteProvider.AutocompleteProviderSource> autocompleteConfigs();

    /** The city search ("city"): predictions of the worker location service. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource cityAutocomplete(WorkerDataSource workerDataSource,
        UserMessenger headsUpStream, NavigationStream navigationStream, JobOfferTracker jobOfferTracker) {
      return new CityAutocomplete.Factory(() -> new CityAutocomplete(new worker.address.CityAutocomplete(workerDataSource),
          new PlaceCityLoader(workerDataSource), headsUpStream, navigationStream, jobOfferTracker));
    }

    /** The document collection's type picker ("docCollectionDocumentType"): the document types of a capture flow. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource docCollectionDocumentTypeAutocomplete(SavedStateHandle savedStateHandle,
        TextSource textSource, DocumentDataSource documentDataSource, DocCollectionTracker tracker, MireLiaFlowHelper mireLiaFlowHelper) {
      return new DocCollectionDocumentTypeAutocompleteViewModel.Factory(() -> new DocCollectionDocumentTypeAutocompleteViewModel(
          savedStateHandle, textSource, documentDataSource, tracker, mireLiaFlowHelper));
    }

    @Provides
    @IntoMap
    @ClassKey(AutocompleteViewModel.class)
    @HiltViewModelMap
    static ViewModel autocompleteViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        Set<AutocompleteProvider.AutocompleteProviderSource> configs,
        LoggedMapper<Throwable, String> errorMessageMapper,
        ObdeRaFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        @ApplicationContext Context context,
        JobOfferTracker jobOfferTracker,
        CoreCommonTracker coreCommonTracker) {
      PermissionRationaleDialog.PermissionRationaleFactory rationaleFactory =
          text -> new PermissionRationaleDialog(text, context, navigationStream, coreCommonTracker);
      return new AutocompleteViewModel(savedStateHandle, uiEventStreamFactory, configs, errorMessageMapper,
          new AutocompleteSectionBuilder(cellBuilderDependencies), navigationStream, new GetCityUseCase(context),
          new LocationNotEnabledDialog(jobOfferTracker), rationaleFactory, new LocationProgressDialog());
    }
  }

  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AutocompleteViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean autocompleteViewModel() {
      return true;
    }
  }
}
