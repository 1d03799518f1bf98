/*
 * Registers two view models for the CV language screens in Hilt's view-model map, with matching
 * entries in the key set. The list view model needs only the read use case, links, navigation and
 * tracking. The edit view model also gets the saved state, the WorkerSource, the save and delete
 * use cases and the dialogs. Those use cases and WorkerSource have the types bound in
 * AddLanguageModule and LanguageModule.
 */
package app.language;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.analytics.language.LanguageTracking;
import app.profile2.GetWorkerLanguagesUseCase;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.workercv.language.add.android.dialog.LanguageDeleteConfirmDialog;
import com.soldania.feature.workercv.language.add.android.dialog.PickLanguageDialog;
import com.soldania.feature.workercv.language.add.android.dialog.PickLanguageLevelDialog;
import feedback.message.UserMessenger;
import format.LoggedMapper;
import usecase.DeleteWorkerLanguagesUseCase;
import usecase.SetWorkerLanguagesUseCase;
import viewmodel.LanguageListViewModel;
import viewmodel.LanguageViewModel;
import worker.WorkerSource;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The worker CV's languages list and add-or-edit screens (workercv LanguageListFragment,
 * AddLanguageFragment): their view models over the profile language screens' use cases
 * ({@link ViewModels}) and their keys ({@link Keys}).
 */
@Module
public abstract class CvLanguageModule {
  private CvLanguageModule() {}

  /** On the view-model component. */
  @Module
  public abstract static class ViewModels {
    @Provides
    @IntoMap
    @ClassKey(LanguageListViewModel.class)
    @HiltViewModelMap
    static ViewModel languageListViewModel(GetWorkerLanguagesUseCase getWorkerLanguagesUseCase,
        DeepLinkFactory deepLinkFactory, NavigationStream navigationStream, LanguageTracking languageTracker) {
      // Unlike languageViewModel, no SavedStateHandle is passed in.
      return new LanguageListViewModel(getWorkerLanguagesUseCase, deepLinkFactory, navigationStream, languageTracker);
    }

    @Provides
    @IntoMap
    @ClassKey(LanguageViewModel.class)
    @HiltViewModelMap
    static ViewModel languageViewModel(SavedStateHandle savedStateHandle, WorkerSource workerSource,
        LoggedMapper<Throwable, String> errorMessageMapper, UserMessenger headsUpStream,
        SetWorkerLanguagesUseCase setWorkerLanguagesUseCase, DeleteWorkerLanguagesUseCase deleteWorkerLanguagesUseCase,
        NavigationStream navigationStream, LanguageTracking languageTracker) {
      // The pick dialogs go in language-then-level order, the reverse of AddLanguageModule,
      // because that is the order this LanguageViewModel's constructor takes them. The delete
      // dialog is one instance and shares the view model's tracker.
      return new LanguageViewModel(savedStateHandle, workerSource, errorMessageMapper, headsUpStream,
          setWorkerLanguagesUseCase, deleteWorkerLanguagesUseCase, PickLanguageDialog::new, PickLanguageLevelDialog::new,
          new LanguageDeleteConfirmDialog(languageTracker), navigationStream, languageTracker);
    }
  }

  /** On the activity component: the keys of {@link ViewModels} in the view-model key set. */
  @Module
  public abstract static class Keys {
    /**
     * Each view model above needs its matching key here; the true values are only markers.
     */
    @Provides
    @IntoMap
    @ClassKey(LanguageListViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean languageListViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(LanguageViewModel.class)
    @HiltViewModelMap.KeySet
    static boolean languageViewModel() {
      return true;
    }
  }
}
