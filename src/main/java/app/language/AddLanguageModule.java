/*
 * Binds the data side of the add-language screen and its Hilt view model. workerSource,
 * setWorkerLanguagesUseCase and deleteWorkerLanguagesUseCase are lambdas over LanguageApi that
 * look the service up on each call. ViewModels passes them, with the dialogs and the cell
 * sections, into AddLanguageViewModel, and Keys registers that class in Hilt's key set under the
 * same class key.
 */
package app.language;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.language.LanguageTracking;
import app.api.LanguageApi;
import app.cell3.StemCellFactory;
import app.jalvevex.events.EventRelay;
import app.network.ApiServiceProvider;
import com.soldania.core.data.model.cv.language.Language;
import com.soldania.core.data.model.cv.language.LanguageAutocompleteList;
import com.soldania.core.data.model.cv.language.LanguageLevel;
import com.soldania.core.data.model.cv.language.WorkerLanguage;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.network.data.model.cv.language.LanguageAutocompleteListOutput;
import com.soldania.feature.network.data.model.cv.language.LanguageLevelOutput;
import com.soldania.feature.network.data.model.cv.language.LanguageOutput;
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageDeleteRequest;
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageSetRequest;
import com.soldania.feature.profile.language.add.AddLanguageSections;
import com.soldania.feature.profile.language.add.AddLanguageViewModel;
import com.soldania.feature.profile.language.add.android.dialog.LanguageDeleteConfirmDialog;
import com.soldania.feature.profile.language.add.android.dialog.PickLanguageDialog;
import com.soldania.feature.profile.language.add.android.dialog.PickLanguageLevelDialog;
import cv.language.mapper.LanguageAutocompleteListConverter;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import java.util.ArrayList;
import java.util.List;
import usecase.DeleteWorkerLanguagesUseCase;
import usecase.SetWorkerLanguagesUseCase;
import worker.WorkerSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Add or edit a language (AddLanguageFragment): the languages and levels to pick from, the save
 * and the delete on the server, the screen's view model ({@link ViewModels}) and its key
 * ({@link Keys}).
 */
@Module
public abstract class AddLanguageModule {
  private AddLanguageModule() {}

  /** The languages and levels that the add-language screen offers, read from the server. */
  @Provides
  static WorkerSource workerSource(ApiServiceProvider serviceProvider,
      LoggedMapper<LanguageOutput, Language> languageConverter,
      LoggedMapper<LanguageLevelOutput, LanguageLevel> languageLevelConverter) {
    // The autocomplete converter is built once for each provided source and reuses the injected
    // language and level converters, so its mapping follows whatever those two bindings do.
    LoggedMapper<LanguageAutocompleteListOutput, LanguageAutocompleteList> converter =
        new LanguageAutocompleteListConverter(languageConverter, languageLevelConverter);
    // Each call gets the service and requests the list anew, then maps the response with
    // converter; nothing is cached here.
    return () -> serviceProvider.getService(LanguageApi.class).getLanguageAutocomplete().map(converter);
  }

  @Provides
  static SetWorkerLanguagesUseCase setWorkerLanguagesUseCase(ApiServiceProvider serviceProvider) {
    return languages -> {
      // One request entry per WorkerLanguage, in the input's iteration order. An empty input still
      // sends a request with no entries, and a null input fails in the loop before any request is
      // made.
      List<WorkerLanguageSetRequest.Language> entries = new ArrayList<>();
      for (WorkerLanguage language : languages) {
        entries.add(new WorkerLanguageSetRequest.Language(language));
      }
      return serviceProvider.getService(LanguageApi.class).setLanguage(new WorkerLanguageSetRequest(entries));
    };
  }

  @Provides
  static DeleteWorkerLanguagesUseCase deleteWorkerLanguagesUseCase(ApiServiceProvider serviceProvider) {
    // The ids are copied into a new ArrayList, so later changes to the caller's collection do not
    // reach the request; an empty collection still sends a delete with no ids.
    return ids -> serviceProvider.getService(LanguageApi.class).deleteLanguage(new WorkerLanguageDeleteRequest(new ArrayList<>(ids)));
  }

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(AddLanguageViewModel.class)
    @HiltViewModelMap
    static ViewModel addLanguageViewModel(
        SavedStateHandle savedStateHandle,
        EventRelay.Factory uiEventStreamFactory,
        WorkerSource workerSource,
        LoggedMapper<Throwable, String> errorMessageMapper,
        UserMessenger headsUpStream,
        SetWorkerLanguagesUseCase setWorkerLanguagesUseCase,
        DeleteWorkerLanguagesUseCase deleteWorkerLanguagesUseCase,
        NavigationStream navigationStream,
        LanguageTracking languageTracker,
        StemCellFactory.Dependencies cellBuilderDependencies) {
      // The two pick dialogs are passed as constructor references, so the view model creates one
      // whenever it needs it, while the delete dialog is a single instance built here. The same
      // languageTracker goes to that dialog and to the view model.
      return new AddLanguageViewModel(savedStateHandle, uiEventStreamFactory, workerSource, errorMessageMapper, headsUpStream,
          setWorkerLanguagesUseCase, deleteWorkerLanguagesUseCase, PickLanguageLevelDialog::new, PickLanguageDialog::new,
          new LanguageDeleteConfirmDialog(languageTracker), navigationStream, languageTracker, new AddLanguageSections(cellBuilderDependencies));
    }
  }

  /** On the activity component: the key of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    @Provides
    @IntoMap
    @ClassKey(AddLanguageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean addLanguageViewModel() {
      // Marker only; the class key must match the one in ViewModels.
      return true;
    }
  }
}
