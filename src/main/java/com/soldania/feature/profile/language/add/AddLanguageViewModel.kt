/*
 * Drives a screen for adding or editing one worker language. An optional existing entry from the
 * navigation arguments seeds the picked-language and picked-level streams, which are combined into
 * an AddLanguagePage and rendered as section cells and a sticky button. UI events open the picker
 * dialogs from the replayed autocomplete data, save the current page through one use case, or
 * delete the entry through another after a confirmation dialog. Both submissions share one
 * subscriber that shows errors as heads-up messages and navigates back on success. Every
 * subscription is added to the base class's disposables, so it ends with the view model.
 */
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
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import format.LoggedMapper
import app.event.UiEvent
import event.LevelPicked
import event.LanguagePicked
import headsup.HeadsUpStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.parcelize.Parcelize
import app.extensions.toLiveData
import app.analytics.language.LanguageTracking as LanguageTracker
import app.jalvevex.events.EventRelay as UiEventStream
import usecase.DeleteWorkerLanguagesUseCase
import usecase.SetWorkerLanguagesUseCase
import rx.extensions.disposableConsumer as addingTo
import rx.extensions.isAbsent
import common.state.reporting.StateViewModel as BaseViewModel
import common.state.reporting.SubmitUiModel as ViewState
import worker.WorkerSource
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.optionals.getOrNull

class AddLanguageViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: UiEventStream.Factory,
    workerSource: WorkerSource,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val headsUpStream: HeadsUpStream,
    private val setWorkerLanguagesUseCase: SetWorkerLanguagesUseCase,
    private val deleteWorkerLanguagesUseCase: DeleteWorkerLanguagesUseCase,
    private val pickLanguageLevelDialogFactory: PickLanguageLevelDialog.PickLanguageLevelDialogFactory,
    private val pickLanguageNameDialogFactory: PickLanguageDialog.PickLanguageDialogFactory,
    private val deleteConfirmDialog: LanguageDeleteConfirmDialog,
    private val navigationStream: NavigationStream,
    private val languageTracker: LanguageTracker,
    private val pageBuilder: AddLanguageSections,
) : BaseViewModel(ViewState(12583940)) {

    /**
     * Null when the screen was opened without a language argument; its id alone decides edit
     * versus add mode.
     */
    private val workerLanguage: WorkerLanguage? =
        AddLanguageFragmentArgs.fromSavedStateHandle(savedStateHandle).language
    /**
     * A passed language whose id is null still counts as adding, not editing.
     */
    val isEditing: Boolean = workerLanguage?.id != null

    val uiEventStream: UiEventStream = uiEventStreamFactory.create()

    /**
     * Lazy so that sectionsStreamSections, declared further down, is initialised before first
     * access. NONE means no locking, so the first read must come from a single thread.
     */
    val sectionsLiveData by lazy(LazyThreadSafetyMode.NONE) { sectionsStreamSections.toLiveData() }
    val stickyCtaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        // Emits an empty Optional while loading, after a content error, or when the button is
        // hidden, so the view can drop the cell. Otherwise the button is enabled only when the
        // state allows it and nothing is being sent.
        stateStream().map { state ->
            if (!state.isLoading && !state.hasContentLoadingError && state.isCtaVisible) {
                Optional.of(
                    pageBuilder.buildCell {
                        (this as AddLanguageSections.LanguageSection).stickyCtaCell(state.isCtaEnabled && !state.isSending, state.isSending)
                    } as StickyCtaStemCell
                )
            } else {
                Optional.empty<StickyCtaStemCell>()
            }
        }.toLiveData()
    }

    /**
     * Connected right away, so the fetch starts at construction. replay(1) keeps the last result
     * for the dropdown clicks in bindEvents.
     */
    private val autocompleteList = workerSource.languageAutocomplete()
        .observeOn(AndroidSchedulers.mainThread())
        .reportLoadingState(1 shl 2, errorMessageMapper = errorMessageMapper)
        .let { observable ->
            val events = uiEventStream.events
            // Loading is retried when the user asks for it
            observable.retryWhen { errors ->
                errors.flatMap { events.filter { event -> event is UiEvent.RetryGetLanguages } }
            }
        }
        .replay(1)
        .apply { connect(addingTo(disposables)) }

    /**
     * throttleFirst drops picks within 500 ms of an accepted one. The start item seeds the
     * argument's language, or an empty Optional, so combineLatest can emit before any pick.
     * distinctUntilChanged ignores re-picking the same value.
     */
    private val selectedLanguage = uiEventStream.events
        .filter { it is LanguagePicked }
        .map { it as LanguagePicked }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { Optional.of(it.language) }
        .startWithItem(Optional.ofNullable(workerLanguage?.language))
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * Mirrors selectedLanguage for the level, seeded from the argument's languageLevel.
     */
    private val selectedLevel = uiEventStream.events
        .filter { it is LevelPicked }
        .map { it as LevelPicked }
        .throttleFirst(500L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { Optional.of(it.level) }
        .startWithItem(Optional.ofNullable(workerLanguage?.languageLevel))
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * Both sources emit a start item, so a first page is built as soon as a subscriber connects.
     */
    private val sectionsStream = Observable.combineLatest(
        selectedLanguage,
        selectedLevel
    ) { optionalSelectedLanguage, optionalSelectedLevel ->
        val selectedLanguage = optionalSelectedLanguage.getOrNull()
        val selectedLevel = optionalSelectedLevel.getOrNull()
        // Example: adding with a picked language whose id is "en" and no level gives id "",
        // languageId "en" and canBeSent false. Status is always "NONE".
        AddLanguagePage(
            workerLanguage = WorkerLanguage(
                id = workerLanguage?.id.orEmpty(),
                languageId = selectedLanguage?.id.orEmpty(),
                status = "NONE",
                language = selectedLanguage,
                languageLevel = selectedLevel
            ),
            isLanguageMissing = optionalSelectedLanguage.isAbsent() && isEditing,
            isLevelMissing = optionalSelectedLevel.isAbsent() && isEditing,
        )
    }.subscribeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().replay(1)
        .autoConnect(1, addingTo(disposables))

    /**
     * distinctUntilChanged on the built cell lists skips re-emitting when a new page produces
     * equal cells.
     */
    private val sectionsStreamSections = sectionsStream
        .map(::buildSections).subscribeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().replay(1)
        .autoConnect(1, addingTo(disposables))

    init {
        bindSendButtonState()
        bindEvents()
        // Runs once per view model instance, with the mode fixed at construction.
        languageTracker.onDetailPageViewed(isEditing)
    }

    /**
     * Used by both save and delete. A failure shows a heads-up error and leaves the screen open;
     * each emitted item posts a back navigation.
     */
    private fun <T : Any> Observable<T>.subscribeAndClose(): Disposable =
        reportSendingState()
            .subscribeBy(onError = { headsUpStream.showError(it) }) {
                navigationStream.postEvent(NavigationEvent.back())
            }
            .addTo(disposables)

    private fun bindSendButtonState() {
        // Starting with false keeps the send state off until the first page is combined.
        val canBeSent = sectionsStream.map { it.canBeSent }.startWithItem(false)
        bindState(canBeSent, 512)
    }

    private fun buildSections(page: AddLanguagePage): List<Any> = pageBuilder.buildCells {
        this as AddLanguageSections.LanguageSection
        val header = titleCell()
        buildSection(
            if (isEditing) null else header,
            sectionType = SectionType.RAW,
            dividerType = DividerType.CARD_SPACER,
        ) {
            this as AddLanguageSections.LanguageSection
            // Unpicked values render as empty titles; the missing flags come from the page.
            proficiencyDropdownCell(page.workerLanguage.language?.title.orEmpty(), page.isLanguageMissing)
            levelDropdownCell(page.workerLanguage.languageLevel?.title.orEmpty(), page.isLevelMissing)
        }
    }

    private fun bindEvents() {
        uiEventStream.events
            .filter { it is UiEvent.LevelDropdownClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(autocompleteList.map { it.languagesLevelList }) { _, levels -> levels }
            .subscribeBy { levels ->
                navigationStream.postEvent(NavigationEvent.dialog(pickLanguageLevelDialogFactory.create(levels)))
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is UiEvent.ProficiencyDropdownClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(autocompleteList.map { it.languagesList }) { _, languages -> languages }
            .subscribeBy { languages ->
                navigationStream.postEvent(NavigationEvent.dialog(pickLanguageNameDialogFactory.create(languages)))
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is UiEvent.CtaClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(sectionsStream) { _, page -> page.workerLanguage }
            .subscribeBy { language ->
                languageTracker.onAddOrEditClick(isEditing)
                setWorkerLanguagesUseCase(listOf(language)).subscribeAndClose()
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is UiEvent.DeleteClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is UiEvent.DeleteClick) {
                    languageTracker.onRemoveIconClick()
                    // Only opens the confirmation; the actual delete waits for DeleteConfirmClick.
                    navigationStream.postEvent(NavigationEvent.dialog(deleteConfirmDialog))
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is UiEvent.DeleteConfirmClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(Observable.just(listOfNotNull(workerLanguage?.id))) { _, ids -> ids }
            .subscribeBy { ids ->
                deleteWorkerLanguagesUseCase(ids).subscribeAndClose()
            }
            .addTo(disposables)
    }

    /**
     * canBeSent is a constructor default computed from workerLanguage: true only for a non-blank
     * language id plus a non-null level. copy() passes the current canBeSent along, so copying
     * with a new workerLanguage does not recompute it.
     */
    @Parcelize
    data class AddLanguagePage(
        val workerLanguage: WorkerLanguage,
        val isLanguageMissing: Boolean,
        val isLevelMissing: Boolean,
        val canBeSent: Boolean = !workerLanguage.language?.id.isNullOrBlank() &&
            workerLanguage.languageLevel != null,
    ) : Parcelable
}
