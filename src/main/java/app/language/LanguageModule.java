/*
 * Wires the worker's language page from the server to its view model. The converter providers
 * chain into one page converter, which getWorkerLanguagesUseCase applies to each LanguageApi
 * response. ViewModels hands that use case, the tracker and a cell factory to
 * WorkerLanguageViewModel, and Keys registers its class. The language and level converters and
 * LanguageTracking are also the types that the other language modules' bindings take.
 */
package app.language;

import androidx.lifecycle.ViewModel;

import app.analytics.language.LanguageTracker;
import app.analytics.language.LanguageTracking;
import app.api.LanguageApi;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.network.ApiServiceProvider;
import app.profile2.GetWorkerLanguagesUseCase;
import app.tracking.UsageTracker;
import com.soldania.core.data.model.FileData;
import com.soldania.core.data.model.cv.language.Language;
import com.soldania.core.data.model.cv.language.LanguageLevel;
import com.soldania.core.data.model.cv.language.WorkerLanguage;
import com.soldania.core.data.model.cv.language.WorkerLanguagePage;
import com.soldania.core.data.model.ds.DSBlocInfo;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.core.network.model.IziCoreNetworkFile;
import com.soldania.feature.analytics.feature.CoreCommonTracker;
import com.soldania.feature.network.data.model.cv.language.LanguageLevelOutput;
import com.soldania.feature.network.data.model.cv.language.LanguageOutput;
import com.soldania.feature.network.data.model.cv.language.WorkerLanguagePageOutput;
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput;
import cv.language.mapper.LanguageConverter;
import cv.language.mapper.LanguageLevelConverter;
import cv.language.mapper.WorkerLanguageConverter;
import cv.language.mapper.WorkerLanguagePageConverter;
import cv.language.mapper.WorkerLanguagePageSectionConverter;
import format.LoggedMapper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The worker's languages (LanguageListFragment): the page's converters and its load from the
 * server, the tracker, the list's view model ({@link ViewModels}) and its key ({@link Keys}).
 */
@Module
public abstract class LanguageModule {
  private LanguageModule() {}

  @Provides
  static LoggedMapper<LanguageOutput, Language> languageConverter(LoggedMapper<IziCoreNetworkFile, FileData> fileConverter) {
    // The file converter binding is injected from outside this module and passed in unchanged.
    return new LanguageConverter(fileConverter);
  }

  @Provides
  static LoggedMapper<LanguageLevelOutput, LanguageLevel> languageLevelConverter() {
    // Needs no dependencies; each injection gets a new converter.
    return new LanguageLevelConverter();
  }

  @Provides
  static LoggedMapper<WorkerLanguagePageOutput, WorkerLanguagePage> workerLanguagePageConverter(
      LoggedMapper<LanguageOutput, Language> languageConverter,
      LoggedMapper<LanguageLevelOutput, LanguageLevel> languageLevelConverter,
      LoggedMapper<DSBlocInfoOutput, DSBlocInfo> blocInfoConverter) {
    // The chain is built from the inside out: worker languages come from the language and level
    // converters, sections come from worker languages, and the page comes from the sections plus
    // the bloc-info converter.
    LoggedMapper<com.soldania.feature.network.data.model.cv.language.WorkerLanguageOutput, WorkerLanguage> workerLanguageConverter =
        new WorkerLanguageConverter(languageConverter, languageLevelConverter);
    return new WorkerLanguagePageConverter(new WorkerLanguagePageSectionConverter(workerLanguageConverter), blocInfoConverter);
  }

  /** The worker's languages page, read from the server. */
  @Provides
  static GetWorkerLanguagesUseCase getWorkerLanguagesUseCase(
      ApiServiceProvider serviceProvider, LoggedMapper<WorkerLanguagePageOutput, WorkerLanguagePage> pageConverter) {
    // Each call fetches the service, calls getAllLanguages anew, then maps the page output with
    // pageConverter.
    return param -> serviceProvider.getService(LanguageApi.class).getAllLanguages().map(pageConverter);
  }

  @Provides
  static LanguageTracking languageTracking(UsageTracker usageTracker) {
    // Unscoped, so each injection gets a new LanguageTracker over the injected UsageTracker.
    return new LanguageTracker(usageTracker);
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(WorkerLanguageViewModel.class)
    @HiltViewModelMap
    static ViewModel workerLanguageViewModel(
        EventRelay.Factory uiEventStreamFactory,
        EventRelay appEventStream,
        StemCellFactory.Dependencies cellBuilderDependencies,
        GetWorkerLanguagesUseCase getWorkerLanguagesUseCase,
        LoggedMapper<Throwable, String> errorMessageMapper,
        DeepLinkFactory deepLinkFactory,
        NavigationStream navigationStream,
        LanguageTracking languageTracker,
        CoreCommonTracker coreCommonTracker) {
      // The LanguageCellFactory is created for each view model from the cell dependencies; the
      // other arguments are passed through unchanged.
      return new WorkerLanguageViewModel(uiEventStreamFactory, appEventStream, new LanguageCellFactory(cellBuilderDependencies),
          getWorkerLanguagesUseCase, errorMessageMapper, deepLinkFactory, navigationStream, languageTracker, coreCommonTracker);
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(WorkerLanguageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean workerLanguageViewModel() {
      // Marker value; the class key must match the one in ViewModels.
      return true;
    }
  }
}
