/*
 * Drives the RQTH question page from the user events on uiEventStream. Answer picks become
 * answerFlow, the latest yes or no without repeats. pageFlow combines that answer with the state
 * stream to rebuild the cell list, and the sticky CTA is rebuilt from state alone. State flag 512
 * follows whether any answer was picked. A throttled CTA click sends the latest answer through
 * SetRQTHUseCase, then either starts document capture or opens home, depending on hasDocument.
 * Kotlin runs property initializers and init blocks in declaration order, so init must stay below
 * answerFlow.
 */
package app.norrerex

import androidx.lifecycle.SavedStateHandle
import com.soldania.feature.analytics.feature.MedicalVisitTrackers
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import app.melnenor.DocCaptureFlowHelper
import app.jalvevex.events.EventRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import app.norrerex.MedicalVisitRQTHCellBuilder.ContentBuilder
import feedback.message.UserMessenger
import app.jalvinex.DocCaptureCallbacks
import kotlin.jvm.optionals.getOrNull as unwrap
import questionaction.QuestionAction
import questionaction.QuestionAction.AnswerPick
import questionaction.QuestionAction.CtaClick
import rqth.SetRQTHUseCase
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.disposableConsumer
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel

class MedicalVisitViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    savedStateHandle: SavedStateHandle,
    private val headsUpStream: UserMessenger,
    private val pageBuilder: MedicalVisitRQTHCellBuilder,
    private val medicalVisitTrackers: MedicalVisitTrackers,
    private val setRQTHUseCase: SetRQTHUseCase,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val navigator: DocCaptureCallbacks,
) : StateViewModel(
    initialState = SubmitUiModel(12583936),
) {

    /**
     * Parsed once at construction, so a missing or null shiftId makes construction throw.
     */
    private val visitArgs = MedicalVisitRQTHFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * LazyThreadSafetyMode.NONE creates the LiveData on first read without locking, so the first
     * reads must not race.
     */
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) { pageFlow.toLiveData() }

    /**
     * Each state emission builds a new sticky CTA cell; the Optional it is wrapped in is never
     * empty here.
     */
    val stickyCtaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        val cell = stateStream()
            .map(CellOptionalMapper(pageBuilder))

        cell.toLiveData()
    }

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Picks yes, yes, no emit true and then false. replay(1) gives later subscribers such as
     * pageFlow and the click handler the latest answer. autoConnect(1, ...) connects on the first
     * subscriber and hands the connection to disposableConsumer(disposables).
     */
    private val answerFlow: Observable<Boolean> = uiEventStream.events.ofType(QuestionAction::class.java)
        .filter(AnswerEventFilter)
        .map(AnswerEventCaster)
        .map(EventFlagMapper)
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * combineLatest emits only after both sources have emitted, so the answer source is given a
     * leading empty Optional and the page can render before any pick. Lists are delivered on the
     * main thread, and a list equal to the previous one is dropped.
     */
    private val pageFlow = Observable.combineLatest(
        answerFlow.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildSections,
    )
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Runs after answerFlow and pageFlow exist. Moved above them, it would read properties that
     * are not yet initialized.
     */
    init {
        initAnswerState()
        observeClickAnswers()
        medicalVisitTrackers.trackRqthView()
    }

    /**
     * The capture is launched for document type "MEDICAL" with a close event from the navigator,
     * and its disposable is kept in disposables.
     */
    private fun startDocCapture() {
        docCaptureFlowHelper.launchDocCapture(
            documentType = "MEDICAL",
            closeEvent = navigator.createCloseEvent(),
        ).addTo(disposables)
    }

    /**
     * Emits false first and then true for every pick, yes or no alike. For example, picking no
     * turns flag 512 from false to true.
     */
    private fun initAnswerState() {
        val answered = answerFlow
            .map(ForceTrueMapper)
            .startWithItem(false)
        bindState(answered, 512)
    }

    /**
     * throttleFirst lets through the first click and drops any others within the next 500 ms, so
     * clicks at 0, 200 and 600 ms pass at 0 and 600. withLatestFrom drops clicks made before any
     * answer was picked.
     */
    private fun observeClickAnswers() {
        uiEventStream.events.ofType(QuestionAction::class.java)
            .filter(ClickEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(answerFlow, AnswerCombiner)
            .subscribeBy(onNext = ::sendAnswer)
            .addTo(disposables)
    }

    /**
     * A failure goes to the user messenger; a success leads to routeAfterRqth.
     */
    private fun sendAnswer(rqth: Boolean) {
        medicalVisitTrackers.trackRqth(rqth)
        setRQTHUseCase(rqth)
            .reportSendingState()
            .subscribeBy(
                onError = ErrorPostAdapter(headsUpStream),
                onNext = ::routeAfterRqth,
            )
            .addTo(disposables)
    }

    /**
     * Only hasDocument decides the route; the emitted value plays no part.
     */
    private fun routeAfterRqth(it: Unit) {
        if (visitArgs.hasDocument) {
            startDocCapture()
        } else {
            navigator.openHomeDeepLink(true)
        }
    }

    /**
     * An empty Optional becomes null, which leaves both radio rows unchecked.
     */
    private fun buildSections(
        answerOptional: Optional<Boolean>,
        state: SubmitUiModel,
    ) = pageBuilder.build { buildScreen(answerOptional.unwrap()) }

    companion object {
        /**
         * The call order fixes the cell order: title, then the info bloc section, then the answer
         * section.
         */
        private fun ContentBuilder.buildScreen(answer: Boolean?) {
            createTitleCell()
            blocInfoSection { buildBlocInfoSection() }
            section { buildAnswerSection(answer) }
        }

        private fun ContentBuilder.buildBlocInfoSection() {
            createBlocInfoCell()
        }

        /**
         * true checks only yes, false checks only no, and null checks neither.
         */
        private fun ContentBuilder.buildAnswerSection(answer: Boolean?) {
            createYesRow(answer == true)
            createNoRow(answer == false)
        }
    }

    /**
     * Casts the buildCell receiver to ContentBuilder and its result to StickyCtaStemCell. Both
     * casts rely on newSection and createStickyCta.
     */
    private class CellOptionalMapper(private val pageBuilder: MedicalVisitRQTHCellBuilder) : Function<SubmitUiModel, Optional<StickyCtaStemCell>> {
        override fun apply(state: SubmitUiModel): Optional<StickyCtaStemCell> {
            return Optional.of(pageBuilder.buildCell { StickyCtaCellBuilder(state)(this as ContentBuilder) } as StickyCtaStemCell)
        }

        /**
         * Maps isCtaEnabled to the CTA's enabled flag and isSending to its loading flag.
         */
        private class StickyCtaCellBuilder(
            private val state: SubmitUiModel,
        ) : (ContentBuilder) -> StickyCtaStemCell {
            override fun invoke(builder: ContentBuilder): StickyCtaStemCell {
                return builder.createStickyCta(isEnabled = state.isCtaEnabled, isLoading = state.isSending)
            }
        }
    }

    private object ClickEventFilter : Predicate<QuestionAction> {
        override fun test(it: QuestionAction): Boolean {
            return it is CtaClick
        }
    }

    private object AnswerEventFilter : Predicate<QuestionAction> {
        override fun test(it: QuestionAction): Boolean {
            return it is AnswerPick
        }
    }

    /**
     * Ignores the click itself and passes on the latest answer.
     */
    private object AnswerCombiner : BiFunction<QuestionAction, Boolean, Boolean> {
        override fun apply(t1: QuestionAction, t2: Boolean): Boolean {
            return t2
        }
    }

    private object EventFlagMapper : Function<AnswerPick, Boolean> {
        override fun apply(t: AnswerPick): Boolean {
            return t.answer()
        }
    }

    /**
     * Runs only after AnswerEventFilter, so every value reaching this cast is an AnswerPick.
     */
    private object AnswerEventCaster : Function<QuestionAction, AnswerPick> {
        override fun apply(t: QuestionAction): AnswerPick {
            return t as AnswerPick
        }
    }

    /**
     * Turns every answer, yes or no, into true, marking only that an answer exists.
     */
    private object ForceTrueMapper : Function<Boolean, Boolean> {
        override fun apply(t: Boolean): Boolean {
            return true
        }
    }

    /**
     * Forwards each error to the messenger's showError.
     */
    private class ErrorPostAdapter(private val messenger: UserMessenger) : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            messenger.showError(p1)
        }
    }
}
