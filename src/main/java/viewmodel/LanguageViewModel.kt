package viewmodel

import action.AddLanguageAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.analytics.language.LanguageTracking
import com.soldania.core.data.model.cv.language.Language
import com.soldania.core.data.model.cv.language.LanguageAutocompleteList
import com.soldania.core.data.model.cv.language.LanguageLevel
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.profile.language.add.AddLanguageFragmentArgs
import com.soldania.feature.workercv.language.add.android.dialog.LanguageDeleteConfirmDialog
import com.soldania.feature.workercv.language.add.android.dialog.PickLanguageDialog
import com.soldania.feature.workercv.language.add.android.dialog.PickLanguageLevelDialog
import common.state.reporting.StateViewModel
import dialog.TimesheetDialog
import dispatch.ActionDispatcher
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.extensions.disposableConsumer
import usecase.DeleteWorkerLanguagesUseCase
import usecase.SetWorkerLanguagesUseCase
import worker.WorkerSource

/**
 * The worker CV's add-or-edit language screen, over the same sources as the profile's: the
 * languages and levels to pick from, the worker's language saved (an added one has an empty id) or
 * deleted after a confirmation, then back. The edited language is the screen's "language" argument.
 */
class LanguageViewModel(
    savedStateHandle: SavedStateHandle,
    workerSource: WorkerSource,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val headsUpStream: UserMessenger,
    private val setWorkerLanguagesUseCase: SetWorkerLanguagesUseCase,
    private val deleteWorkerLanguagesUseCase: DeleteWorkerLanguagesUseCase,
    private val pickLanguageDialogFactory: PickLanguageDialog.Factory,
    private val pickLanguageLevelDialogFactory: PickLanguageLevelDialog.Factory,
    private val deleteConfirmDialog: LanguageDeleteConfirmDialog,
    private val navigationStream: NavigationStream,
    private val languageTracker: LanguageTracking,
) : StateViewModel() {

    private val workerLanguage: WorkerLanguage? = AddLanguageFragmentArgs.fromSavedStateHandle(savedStateHandle).language

    /** Editing needs an existing entry with an id. */
    val isEdit: Boolean = workerLanguage?.id != null

    val eventDispatcher = ActionDispatcher()

    private val language = MutableLiveData(workerLanguage?.language)
    private val level = MutableLiveData(workerLanguage?.languageLevel)

    /** The picked language's and level's titles, empty while none is picked (the fields' texts). */
    val languageTitle: LiveData<String> = language.map { it?.title.orEmpty() }
    val levelTitle: LiveData<String> = level.map { it?.title.orEmpty() }

    /** Loaded once and replayed to each sheet opened; loading and its error show on the screen. */
    private val autocompleteList: Observable<LanguageAutocompleteList> = workerSource.languageAutocomplete()
        .observeOn(AndroidSchedulers.mainThread())
        .reportLoadingState(1 shl 2, errorMessageMapper = errorMessageMapper)
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    init {
        autocompleteList.subscribe({}, {}).addTo(disposables)
        eventDispatcher.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onAction)
            .addTo(disposables)
        languageTracker.onDetailPageViewed(isEdit)
    }

    private fun onAction(action: Any) {
        when (action) {
            is AddLanguageAction.LanguageSelected -> language.value = action.language
            is AddLanguageAction.LevelSelected -> level.value = action.level
            AddLanguageAction.LeftButtonClicked -> autocompleteList.firstElement()
                .subscribeBy(onError = { headsUpStream.showError(it) }) { showDialog(pickLanguageDialogFactory.create(it.languagesList)) }.addTo(disposables)
            AddLanguageAction.MiddleButtonClicked -> autocompleteList.firstElement()
                .subscribeBy(onError = { headsUpStream.showError(it) }) { showDialog(pickLanguageLevelDialogFactory.create(it.languagesLevelList)) }.addTo(disposables)
            AddLanguageAction.RightButtonClicked, AddLanguageAction.Save -> save(language.value, level.value)
            AddLanguageAction.DeleteSwipe -> {
                languageTracker.onRemoveIconClick()
                showDialog(deleteConfirmDialog)
            }
            AddLanguageAction.DeleteConfirmed -> deleteWorkerLanguagesUseCase(listOfNotNull(workerLanguage?.id)).close()
        }
    }

    /** Nothing is sent until both a language and a level are picked. */
    private fun save(language: Language?, level: LanguageLevel?) {
        if (language == null || level == null) return
        languageTracker.onAddOrEditClick(isEdit)
        setWorkerLanguagesUseCase(
            listOf(WorkerLanguage(workerLanguage?.id.orEmpty(), language.id, "NONE", language, level))
        ).close()
    }

    private fun showDialog(dialog: TimesheetDialog) {
        navigationStream.postEvent(NavigationEvent.dialog(dialog))
    }

    /** Back once the server took the change; an error shows as a message and the screen stays. */
    private fun Observable<Unit>.close() {
        observeOn(AndroidSchedulers.mainThread())
            .reportSendingState()
            .subscribeBy(onError = { headsUpStream.showError(it) }) { navigationStream.postEvent(NavigationEvent.back()) }
            .addTo(disposables)
    }
}
