package com.soldania.feature.profile.language.add

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.language.WorkerLanguage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.profile.language.add.android.dialog.LanguageDeleteConfirmDialog
import com.soldania.feature.profile.language.add.android.dialog.PickLanguageDialog
import com.soldania.feature.profile.language.add.android.dialog.PickLanguageLevelDialog
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import error.ErrorMessageMapper
import event.AddLanguageEvent
import event.LanguageLevelPicked
import event.LanguagePicked
import headsup.HeadsUpStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.parcelize.Parcelize
import app.extensions.toLiveData
import tracking.LanguageTracker
import uievent.UiEventStream
import usecase.DeleteWorkerLanguagesUseCase
import usecase.SetWorkerLanguagesUseCase
import utils.addingTo
import utils.isAbsent
import viewmodel.BaseViewModel
import viewmodel.ViewState
import worker.WorkerSource
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.optionals.getOrNull

class AddLanguageViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: UiEventStream.Factory,
    workerSource: WorkerSource,
    errorMessageMapper: ErrorMessageMapper,
    private val headsUpStream: HeadsUpStream,
    private val setWorkerLanguagesUseCase: SetWorkerLanguagesUseCase,
    private val deleteWorkerLanguagesUseCase: DeleteWorkerLanguagesUseCase,
    private val pickLanguageLevelDialogFactory: PickLanguageLevelDialog.Factory,
    private val pickLanguageNameDialogFactory: PickLanguageDialog.Factory,
    private val deleteConfirmDialog: LanguageDeleteConfirmDialog,
    private val navigationStream: NavigationStream,
    private val languageTracker: LanguageTracker,
    private val pageBuilder: AddLanguagePageBuilder,
) : BaseViewModel(ViewState(12583940)) {

    /**
     * Null when the screen is opened to add a new language.
     */
    private val workerLanguage: WorkerLanguage? =
        AddLanguageFragmentArgs.fromSavedStateHandle(savedStateHandle).workerLanguage
    /**
     * Editing needs an existing entry with an id, not just a passed language.
     */
    val isEditing: Boolean = workerLanguage?.id != null

    val uiEventStream: UiEventStream<AddLanguageEvent> = uiEventStreamFactory.create()

    /**
     * The LiveData is built on first access, without synchronization.
     */
    val sectionsLiveData by lazy(LazyThreadSafetyMode.NONE) { sectionsStreamSections.toLiveData() }
    val stickyCtaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        states.map { state ->
            if (!state.isLoading && !state.isError && state.isContentVisible) {
                Optional.of(
                    pageBuilder.buildCell {
                        stickyCta(state.isActionEnabled && !state.isActionLoading, state.isActionLoading)
                    }
                )
            } else {
                Optional.empty<StickyCtaObdeRa>()
            }
        }.toLiveData()
    }

    /**
     * Loaded once and replayed, so every dialog gets the latest list. After a load error, a
     * RetryClicked event re-subscribes to the source.
     */
    private val autocompleteList = workerSource.languageAutocomplete()
        .observeOn(AndroidSchedulers.mainThread())
        .bindLoading(errorMessageMapper = errorMessageMapper)
        .let { observable ->
            val events = uiEventStream.events()
            // Loading is retried when the user asks for it
            observable.retryWhen { errors ->
                errors.flatMap { events.filter { event -> event is AddLanguageEvent.RetryClicked } }
            }
        }
        .replay(1)
        .apply { connect(addingTo(disposables)) }

    /**
     * A picked language starts with the edited entry's language, or empty when adding. Picks
     * within 500 ms of the last are dropped, and picking the same language again emits nothing.
     */
    private val selectedLanguage = uiEventStream.events()
        .filter { it is LanguagePicked }
        .map { it as LanguagePicked }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { Optional.of(it.language) }
        .startWithItem(Optional.ofNullable(workerLanguage?.language))
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    private val selectedLevel = uiEventStream.events()
        .filter { it is LanguageLevelPicked }
        .map { it as LanguageLevelPicked }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { Optional.of(it.level) }
        .startWithItem(Optional.ofNullable(workerLanguage?.languageLevel))
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * Both inputs start with an item, so a page is built at once. The missing-field flags are only
     * set while editing.
     */
    private val sectionsStream = Observable.combineLatest(
        selectedLanguage,
        selectedLevel
    ) { optionalSelectedLanguage, optionalSelectedLevel ->
        val selectedLanguage = optionalSelectedLanguage.getOrNull()
        val selectedLevel = optionalSelectedLevel.getOrNull()
        // When adding, the id is empty. When nothing is picked yet, the languageId is empty, which
        // keeps canBeSent false.
        AddLanguagePage(
            workerLanguage = WorkerLanguage(
                id = workerLanguage?.id.orEmpty(),
                languageId = selectedLanguage?.id.orEmpty(),
                candidateId = "NONE",
                language = selectedLanguage,
                languageLevel = selectedLevel
            ),
            isLanguageMissing = optionalSelectedLanguage.isAbsent() && isEditing,
            isLevelMissing = optionalSelectedLevel.isAbsent() && isEditing,
        )
    }.subscribeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().replay(1)
        .autoConnect(1, addingTo(disposables))

    private val sectionsStreamSections = sectionsStream
        .map(::buildSections).subscribeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().replay(1)
        .autoConnect(1, addingTo(disposables))

    init {
        bindSendButtonState()
        bindEvents()
        languageTracker.trackScreenOpened(isEditing)
    }

    /**
     * Navigates back only on success. On error it posts a global message and the screen stays
     * open.
     */
    private fun <T : Any> Observable<T>.subscribeAndClose(): Disposable =
        bindActionLoading()
            .subscribeBy(onError = headsUpStream::postErrorGlobalMessage) {
                navigationStream.navigateTo(NavigationEvent.back())
            }
            .addTo(disposables)

    private fun bindSendButtonState() {
        // Starts false so the action stays disabled until the first page is built.
        val canBeSent = sectionsStream.map { it.canBeSent }.startWithItem(false)
        bindFlag(canBeSent, 512)
    }

    private fun buildSections(page: AddLanguagePage) = pageBuilder.build {
        val header = header()
        // The header is shown only when adding.
        section(
            if (isEditing) null else header,
            sectionType = SectionType.RAW,
            dividerType = DividerType.CARD_SPACER,
        ) {
            languageNameCell(page.workerLanguage.language?.name.orEmpty(), page.isLanguageMissing)
            languageLevelCell(page.workerLanguage.languageLevel?.label.orEmpty(), page.isLevelMissing)
        }
    }

    private fun bindEvents() {
        uiEventStream.events()
            .filter { it is AddLanguageEvent.LevelClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(autocompleteList.map { it.levels }) { _, levels -> levels }
            .subscribeBy { levels ->
                navigationStream.navigateTo(NavigationEvent.dialog(pickLanguageLevelDialogFactory.create(levels)))
            }
            .addTo(disposables)

        uiEventStream.events()
            .filter { it is AddLanguageEvent.LanguageClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(autocompleteList.map { it.languages }) { _, languages -> languages }
            .subscribeBy { languages ->
                navigationStream.navigateTo(NavigationEvent.dialog(pickLanguageNameDialogFactory.create(languages)))
            }
            .addTo(disposables)

        uiEventStream.events()
            .filter { it is AddLanguageEvent.SaveClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(sectionsStream) { _, page -> page.workerLanguage }
            .subscribeBy { language ->
                languageTracker.trackSaveClicked(isEditing)
                setWorkerLanguagesUseCase(listOf(language)).subscribeAndClose()
            }
            .addTo(disposables)

        uiEventStream.events()
            .filter { it is AddLanguageEvent.DeleteClicked }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AddLanguageEvent.DeleteClicked) {
                    languageTracker.trackDeleteClicked()
                    navigationStream.navigateTo(NavigationEvent.dialog(deleteConfirmDialog))
                }
            }
            .addTo(disposables)

        uiEventStream.events()
            .filter { it is AddLanguageEvent.DeleteConfirmed }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(Observable.just(listOfNotNull(workerLanguage?.id))) { _, ids -> ids }
            .subscribeBy { ids ->
                deleteWorkerLanguagesUseCase(ids).subscribeAndClose()
            }
            .addTo(disposables)
    }

    @Parcelize
    data class AddLanguagePage(
        val workerLanguage: WorkerLanguage,
        val isLanguageMissing: Boolean,
        val isLevelMissing: Boolean,
        val canBeSent: Boolean = !workerLanguage.language?.id.isNullOrBlank() &&
            workerLanguage.languageLevel != null,
    ) : Parcelable
}
