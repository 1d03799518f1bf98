/*
 * Backs the security training list. A refresh stream loads the page and retries after an error
 * once the user taps retry. That page is combined with the screen's loading state and built into
 * cells exposed as LiveData. Click events are throttled and routed to an instruction, a quiz, or a
 * picker dialog, depending on the training's flow. A picker's answer is applied to the most recent
 * click.
 */
package app.security.training

import androidx.lifecycle.LiveData
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.alridor.SecurityTrainingRouter
import com.soldania.core.data.model.secutraining.SecurityTrainingListPage
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining.Flow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.mission.secutraining.list.android.dialog.PickInstructionOrCorrectionDialog
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import datasource.MissionDataSource
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import mission.instruction.InstructionNavigator
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import alridor.event.SecurityTrainingEvent
import timber.log.Timber
import tracking.SecurityTrainingTracker
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

/**
 * All UI events arrive through uiEventStream, and every subscription is held in disposables.
 */
class SecurityTrainingListViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    obriDorDataSource: MissionDataSource,
    securityTrainingTracker: SecurityTrainingTracker,
    private val instructionHelper: InstructionNavigator,
    private val trainingHelper: SecurityTrainingRouter,
    private val pageBuilder: SecurityTrainingListPresenter,
    private val pickInstructionDialog: PickInstructionOrCorrectionDialog,
    private val navigationStream: NavigationStream
) : StateViewModel() {

    /**
     * The loading pipeline and the event handlers are all built from this one relay.
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * startWithItem loads once without any event. switchMap drops an in-flight load when a new
     * refresh arrives. On retry, resubscribing starts again from the initial RefreshEvent, so a
     * fresh load begins. replay(1) keeps the last page for late subscribers. autoConnect connects
     * on the first subscriber and registers the connection in disposables.
     */
    private val pageState: Observable<SecurityTrainingListPage> =
        uiEventStream.events
            .filter(SecurityTrainingEvent.RefreshEvent::class.java::isInstance)
            .startWithItem(SecurityTrainingEvent.RefreshEvent)
            .switchMap { obriDorDataSource.getSecurityTrainingList().cast(SecurityTrainingListPage::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            // After an error, loading starts again once the user asks for a retry.
            .retryWhen { errors ->
                errors.flatMap { _: Throwable ->
                    uiEventStream.events.filter { it is SecurityTrainingEvent.RetryLoadClickEvent }
                }
            }
            .replay(1)
            .autoConnect(1, disposables::add)

    /**
     * The page starts as an empty Optional, so cells, such as a loader, are emitted before the
     * first page arrives. Each page or state change rebuilds the list. Lists equal to the previous
     * one are skipped.
     */
    private val sectionState: Observable<List<Any>> =
        Observable.combineLatest<Optional<SecurityTrainingListPage>,
                SubmitUiModel, List<Any>>(
            pageState.mapToOptional().startWithEmptyOptional(),
            stateStream()
        ) { pageOptional, state ->
            buildPage(pageOptional, state)
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposables::add)

    /**
     * Created on first read with no locking, which LazyThreadSafetyMode.NONE allows only if that
     * first read happens on one thread.
     */
    private val lazyLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        sectionState.toLiveData()
    }

    val pageLiveData: LiveData<List<Any>>
        get() = lazyLiveData

    /**
     * A null picker means a plain click on the row. A non-null picker is the answer from the
     * instruction-or-correction dialog.
     */
    private fun handleSecurityTraining(
            instructionOrCorrectionTraining: SecurityTrainingListSecurityTraining,
            instructionOrCorrectionPicker: SecurityTrainingEvent.TrainingFeedbackEvent? = null
    ) {
        val instruction = instructionOrCorrectionTraining.instruction
        val quiz = instructionOrCorrectionTraining.quiz
        when (instructionOrCorrectionTraining.flow) {
            // Branches are tested in order. With no picker, both an instruction and a quiz open
            // the dialog. Otherwise whichever one is present is opened. If neither is present, or
            // the picked one is missing, nothing happens.
            Flow.CORRECTION -> when {
                // Both are available: let the user pick between instruction and correction.
                instructionOrCorrectionPicker == null &&
                        instruction != null && quiz != null -> {
                    navigationStream.postEvent(
                        NavigationEvent.dialog(pickInstructionDialog)
                    )
                }
                (instructionOrCorrectionPicker == null && instruction != null) ||
                        instructionOrCorrectionPicker == SecurityTrainingEvent.TrainingFeedbackEvent.InstructionEvent -> {
                    instruction?.let { instructionHelper.navigate(it, quiz) }
                }
                (instructionOrCorrectionPicker == null && quiz != null) ||
                        instructionOrCorrectionPicker == SecurityTrainingEvent.TrainingFeedbackEvent.CorrectionEvent -> {
                    quiz?.let(trainingHelper::route)
                }
            }
            // These flows need the quiz. Without one, only a warning is logged.
            Flow.BLOCKED, Flow.QUIZ -> {
                quiz?.let(trainingHelper::route) ?: Timber.w(
                    "quiz null with flow %s (id: %s)",
                    instructionOrCorrectionTraining.flow.name, instructionOrCorrectionTraining.id
                )
            }
            Flow.INSTRUCTION, Flow.INSTRUCTION_AND_QUIZ -> {
                instruction?.let {
                    // The quiz is passed along only for INSTRUCTION_AND_QUIZ. Plain INSTRUCTION
                    // sends null.
                    val quizAttached = quiz?.takeIf { instructionOrCorrectionTraining.flow == Flow.INSTRUCTION_AND_QUIZ }
                    instructionHelper.navigate(it, quizAttached, true)
                } ?: Timber.w(
                    "instruction null with flow %s (id: %s)",
                    instructionOrCorrectionTraining.flow.name, instructionOrCorrectionTraining.id
                )
            }
        }
    }

    /**
     * A loading error wins over loading. Loading covers both a busy state and a page not yet
     * received. For example, an absent page with no error yields just a loader cell.
     */
    private fun buildPage(
        pageOptional: Optional<SecurityTrainingListPage>,
        state: SubmitUiModel
    ): List<Any> {
        val pageLoading = state.isLoading || pageOptional.isAbsent()
        return pageBuilder.buildCells { with(this as SecurityTrainingListPresenter.TrainingCell) {
            if (state.hasContentLoadingError) createMessageState(state.contentLoadingErrorMessage)
            else if (pageLoading) loaderCell()
            else {
                val page = pageOptional.get()
                // Each section gets a title cell and RAW type. Trainings are bound with their
                // index inside the section, not across the whole page.
                page.sections.forEach { section ->
                    this.buildSection(sectionTitleCell(section.sectionTitle),
                            sectionType = SectionType.RAW) {
                        section.sectionContent.forEachIndexed { index, training ->
                            (this as SecurityTrainingListPresenter.TrainingCell).bindSecurityCell(index, training)
                        }
                    }
                }
            }
        } }
    }

    /**
     * Event handlers are subscribed before the list view is tracked, once per view model.
     */
    init {
        subscribeEvents()
        securityTrainingTracker.trackListView()
    }

    /**
     * Clicks are throttled to the first one in each 500 ms window, so a double tap opens one
     * destination.
     */
    private fun subscribeEvents() {
        uiEventStream.events
            .filter { it is SecurityTrainingEvent.TrainingClickEvent }
            .map { it as SecurityTrainingEvent.TrainingClickEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { (training) -> handleSecurityTraining(training) })
            .addTo(disposables)

        // A picked feedback is applied to the training that was clicked.
        val trainingFeedbackObservable = uiEventStream.events
            .filter { it is SecurityTrainingEvent.TrainingFeedbackEvent }
            .map { it as SecurityTrainingEvent.TrainingFeedbackEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
        // withLatestFrom pairs each feedback with the last throttled click. A feedback that
        // arrives before any click is dropped.
        trainingFeedbackObservable
            .withLatestFrom(uiEventStream.events
                .filter { it is SecurityTrainingEvent.TrainingClickEvent }
                .map { it as SecurityTrainingEvent.TrainingClickEvent }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
            )
            .subscribeBy(onNext = { (trainingFeedback, event) ->
                handleSecurityTraining(event.securityTraining, trainingFeedback)
            })
            .addTo(disposables)
    }
}
