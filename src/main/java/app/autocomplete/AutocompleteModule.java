/*
 * Every autocomplete kind adds one AutocompleteProviderSource into a single set, and
 * AutocompleteViewModel receives the whole set together with dialogs and helpers built inline
 * here. Each source wraps a constructor lambda, so building the set creates no presenter; a
 * presenter is created only when its factory runs the lambda. The boolean entry in Keys carries
 * the same class key as the view-model map entry, and Hilt's view-model factory looks the view
 * model up by that key.
 */
package app.autocomplete;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Set;

import app.autocomplete.city.CityAutocomplete;
import app.contract.ExtendedBaseContract;
import app.doccollection.analytics.DocCollectionTracker;
import app.jalvania.DocCollectionDocumentTypeAutocompleteViewModel;
import app.melnenor.DocCaptureFlowHelper;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import com.soldania.android.dialog.base.LocationNotEnabledDialog;
import com.soldania.android.dialog.base.LocationProgressDialog;
import com.soldania.android.dialog.base.PermissionRationaleDialog;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.analytics.feature.JobOfferTracker;
import com.soldania.feature.autocomplete.AutocompleteProvider;
import com.soldania.feature.autocomplete.AutocompleteSectionBuilder;
import com.soldania.feature.autocomplete.AutocompleteViewModel;
import datasource.DocumentDataSource;
import datasource.MissionDataSource;
import datasource.WorkerDataSource;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import job.autocomplete.JobFormAutocompletePresenter;
import job.autocomplete.JobTitlePresenter;
import location.GetCityUseCase;
import mission.source.MissionListFetcher;
import mission.source.MissionStateFetcher;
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
  /**
   * Dagger reads the nested modules and their static methods, so this class needs no instances,
   * and the private constructor stops anyone creating or subclassing it from outside.
   */
  private AutocompleteModule() {}

  /**
   * SavedStateHandle is injected here and is a view-model-scoped binding in Hilt, so these
   * providers must sit where the view-model component's bindings are visible.
   */
  @Module
  public abstract static class ViewModels {
    /**
     * Declares the set even when nothing contributes to it, so an empty set resolves instead of
     * failing as a missing binding.
     */
    @Multibinds
    abstract Set<AutocompleteProvider.AutocompleteProviderSource> autocompleteConfigs();

    /** The city search ("city"): predictions of the worker location service. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource cityAutocomplete(WorkerDataSource workerDataSource,
        UserMessenger headsUpStream, NavigationStream navigationStream, JobOfferTracker jobOfferTracker) {
      // Two classes are called CityAutocomplete, so the inner one needs its full name. The city
      // loader and the place loader are built over the same WorkerDataSource.
      return new CityAutocomplete.Factory(() -> new CityAutocomplete(new worker.address.CityAutocomplete(workerDataSource),
          new PlaceCityLoader(workerDataSource), headsUpStream, navigationStream, jobOfferTracker));
    }

    /** The document collection's type picker ("docCollectionDocumentType"): the document types of a capture flow. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource docCollectionDocumentTypeAutocomplete(SavedStateHandle savedStateHandle,
        TextSource textSource, DocumentDataSource documentDataSource, DocCollectionTracker tracker, DocCaptureFlowHelper docCaptureFlowHelper) {
      // The lambda captures the same SavedStateHandle that autocompleteViewModel receives within
      // one view-model component.
      return new DocCollectionDocumentTypeAutocompleteViewModel.Factory(() -> new DocCollectionDocumentTypeAutocompleteViewModel(
          savedStateHandle, textSource, documentDataSource, tracker, docCaptureFlowHelper));
    }

    /** The job search's job title ("job"): titles matching the text, the search history and job suggestions. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource jobTitleAutocomplete(ExtendedBaseContract getJobTitleListUseCase,
        MissionDataSource missionDataSource, JobOfferTracker jobOfferTracker, TextSource textSource,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory) {
      // The state fetcher and the list fetcher each wrap the same MissionDataSource.
      return new JobTitlePresenter.Factory(() -> new JobTitlePresenter(getJobTitleListUseCase,
          new MissionStateFetcher(missionDataSource), new MissionListFetcher(missionDataSource), jobOfferTracker,
          textSource, navigationStream, deepLinkFactory));
    }

    /** The preferences form's job title ("job_form"): titles matching the text and the search history. */
    @Provides
    @IntoSet
    static AutocompleteProvider.AutocompleteProviderSource jobFormAutocomplete(ExtendedBaseContract getJobTitleListUseCase,
        MissionDataSource missionDataSource, JobOfferTracker jobOfferTracker, TextSource textSource,
        NavigationStream navigationStream, DeepLinkFactory deepLinkFactory) {
      // Unlike the "job" source, this one gets no MissionListFetcher, only the state fetcher.
      return new JobFormAutocompletePresenter.JobFormFactory(() -> new JobFormAutocompletePresenter(getJobTitleListUseCase,
          new MissionStateFetcher(missionDataSource), jobOfferTracker, textSource, navigationStream, deepLinkFactory));
    }

    /**
     * Gets every contributed source in configs; with the four providers above that is the city,
     * document-type, job and job_form sources.
     */
    @Provides
    @IntoMap
    @ClassKey(AutocompleteViewModel.class)
    @HiltViewModelMap
    static ViewModel autocompleteViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        Set<AutocompleteProvider.AutocompleteProviderSource> configs,
        LoggedMapper<Throwable, String> errorMessageMapper,
        StemCellFactory.Dependencies cellBuilderDependencies,
        NavigationStream navigationStream,
        @ApplicationContext Context context,
        JobOfferTracker jobOfferTracker,
        CoreCommonTracker coreCommonTracker) {
      // Each call builds a new dialog for the given text, holding the application context instead
      // of an activity.
      PermissionRationaleDialog.PermissionRationaleFactory rationaleFactory =
          text -> new PermissionRationaleDialog(text, context, navigationStream, coreCommonTracker);
      // GetCityUseCase and the three location dialogs are new objects for each view model;
      // GetCityUseCase is built with the application context.
      return new AutocompleteViewModel(savedStateHandle, uiEventStreamFactory, configs, errorMessageMapper,
          new AutocompleteSectionBuilder(cellBuilderDependencies), navigationStream, new GetCityUseCase(context),
          new LocationNotEnabledDialog(jobOfferTracker), rationaleFactory, new LocationProgressDialog());
    }
  }

  /**
   * The true values carry no data; each entry only registers the class key, which must match the
   * ClassKey in ViewModels.
   */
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
