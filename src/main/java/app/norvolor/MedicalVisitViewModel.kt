/*
 * Drives the medical-visit request page. Answer picks from uiEventStream become answerStream,
 * which listStream combines with the state stream to rebuild the page list; the sticky CTA is
 * rebuilt from state alone. State flag 512 goes up after the first pick. A CTA click, throttled to
 * 500 ms, sends the latest answer for the shift through the data source. On success it opens the
 * shift deep link with that answer; on failure it shows the error. init must stay below
 * answerStream and listStream, which it reads.
 */
package app.norvolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.answer.AnswerAction
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import app.domain.SecurityTrainingListViewModel as MedicalVisitDataSource
import app.jalvinex.DocCaptureCallbacks
import feedback.message.UserMessenger
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import com.soldania.feature.analytics.feature.MedicalVisitTrackers
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull

class MedicalVisitViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    savedStateHandle: SavedStateHandle,
    private val medicalVisitDataSource: MedicalVisitDataSource,
    private val headsUpStream: UserMessenger,
    private val pageBuilder: MedicalVisitPage,
    private val navigator: DocCaptureCallbacks,
    private val medicalVisitTrackers: MedicalVisitTrackers
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Parsed at construction, so a missing or null shiftId makes construction throw.
     */
    private val args = MedicalVisitRequestFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val listLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        listStream.toLiveData()
    }

    /**
     * Each state builds a new CTA cell: isCtaEnabled becomes enabled and isSending becomes
     * loading.
     */
    val stickyCtaLiveData: LiveData<Optional<StickyCtaStemCell>> by lazy(LazyThreadSafetyMode.NONE) {
        stateStream()
            .map {
                Optional.of(
                    pageBuilder.buildCell {
                        (this as MedicalVisitPage.MedicalVisitContent).buildStickyCta(it.isCtaEnabled, it.isSending)
                    } as StickyCtaStemCell
                )
            }
            .toLiveData()
    }

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * The cast is reached only after the AnswerPick filter. replay(1) gives later subscribers the
     * latest answer.
     */
    private val answerStream: Observable<Boolean> =
        uiEventStream.events
            .filter { it is AnswerAction.AnswerPick }
            .map { it as AnswerAction.AnswerPick }
            .map { it.answer }
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * The answer source gets a leading empty Optional because combineLatest waits for both
     * sources. subscribeOn moves the subscription to the computation scheduler.
     */
    private val listStream: Observable<List<Any>> = Observable.combineLatest(
        answerStream
            .mapToOptional()
            .startWithEmptyOptional(),
        stateStream(),
        ::buildList
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))


    init {
        initAnswerState()
        observeThrottledAnswers()
        medicalVisitTrackers.trackAnswerView()
    }

    private fun initAnswerState() {
        // State flag 512 is raised as soon as an answer has been picked
        bindState(answerStream.map { true }.startWithItem(false), 512)
    }

    /**
     * The deep link receives the same shiftId and the answer that was sent.
     */
    private fun sendAnswer(answer: Boolean) {
        medicalVisitTrackers.trackAnswer(answer)
        medicalVisitDataSource.setRequestAnswer(args.shiftId, answer).reportSendingState().subscribeBy(
            onError = headsUpStream::showError,
            onNext = {
                navigator.openShiftDeepLink(args.shiftId, answer)
            }
        ).addTo(disposables)
    }

    /**
     * An empty Optional gives null, leaving both options unselected.
     */
    private fun buildList(
        answerOptional: Optional<Boolean>,
        state: SubmitUiModel
    ): List<Any> {
        return pageBuilder.build {
            val answer = answerOptional.getOrNull()
            buildTitleSection()
            blocInfoSection {
                buildInfoCell()
            }
            section {
                buildYesOption(answer == true)
                buildNoOption(answer == false)
            }
        }
    }

    /**
     * Clicks within 500 ms after one that passed are dropped, and clicks before any pick are
     * dropped by withLatestFrom.
     */
    private fun observeThrottledAnswers() {
        uiEventStream
            .events
            .filter { it is AnswerAction.CtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(
                answerStream
            ) { _, answer ->
                answer
            }
            .subscribeBy(
                onNext = { answer ->
                    sendAnswer(answer)
                }
            ).addTo(disposables)
    }
}
