/*
 * Backs the link preview screen. It reads the instruction from navigation arguments, works out the
 * URL to load, turns WebView progress events into LiveData, and turns acknowledge clicks into a
 * confirm dialog and then an acknowledgement call. All input arrives as events on one EventRelay,
 * which the fragment, the dialog callback and the WebView client emit into. Every subscription is
 * added to disposables. On creation it tracks the instruction, marks it read, and submits a state
 * update for acknowledgeable instructions.
 */
package sydatix

import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.instruction.nav.InstructionNavArgs
import app.instruction.read.ReadInstructionUseCase
import usecase.GetWorkerProfileUseCase
import com.soldania.core.data.model.UrlFileData
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.feature.mission.instruction.android.dialog.ConfirmInstructionAcknowledgeDialog
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import instructionevents.LinkPreviewUiEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mission.instruction.MissionInstructionAcknowledger
import timber.log.Timber

@HiltViewModel
class InstructionLinkPreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val getWorkerProfileUseCase: GetWorkerProfileUseCase,
    private val confirmDialogFactory: ConfirmInstructionAcknowledgeDialog.Factory,
    private val missionTracker: MissionTracker,
    private val navigationStream: NavigationStream,
    private val ackHelper: MissionInstructionAcknowledger,
    readInstructionUseCase: ReadInstructionUseCase,
) : StateViewModel(SubmitUiModel.empty()) {

    private val instructionArgs = InstructionNavArgs.fromSavedStateHandle(savedStateHandle)

    private val instruction = instructionArgs.instruction

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    val url =
        when (instruction.type) {
            MissionInstruction.Type.DOCUMENT, MissionInstruction.Type.RISK -> {
                Timber.wtf("Opening document/risk type in WebView %s", instruction.id)
                (instruction.document?.file as? UrlFileData)?.url ?: ""
            }

            MissionInstruction.Type.LINK -> (instruction.link ?: "").let {
                if (!it.startsWith(
                        "https",
                        true,
                    ) && !it.startsWith("http://", true)
                ) {
                    "https://$it"
                } else {
                    it
                }
            }
        }

    /**
     * The lazy delegate waits to read acknowledgeStream until first use, because that property is
     * declared below and is not yet initialized while these initializers run in order. NONE skips
     * locking, so first access must happen on a single thread.
     */
    val urlLiveData by lazy(LazyThreadSafetyMode.NONE) {
        acknowledgeStream.toLiveData()
    }

    val title = instruction.title

    /**
     * Keeps only ProgressChanged events and raises any progress below 10 to 10, so the 0 from page
     * start shows as 10. On an error it emits 100 and completes.
     */
    private val acknowledgeStream =
        uiEventStream.events.filter {
            it is LinkPreviewUiEvent.ProgressChanged
        }.map {
            it as LinkPreviewUiEvent.ProgressChanged
        }.map {
            it.progress.coerceAtLeast(10)
        }.onErrorReturnItem(100)

    init {
        requestAcknowledgeIfNeeded()
        observeUiEvents()

        missionTracker.trackInstruction(MissionTracker.InstructionType.LINK, instruction)

        // onErrorComplete turns a failed read into completion, so a failure here does not reach
        // subscribeBy's default error handling.
        val readInstruction = readInstructionUseCase(
            instructionArgs.instruction.id,
        ).onErrorComplete()

        readInstruction.subscribeBy().addTo(disposables)
    }

    private fun requestAcknowledgeIfNeeded() {
        // Only ACKNOWLEDGEABLE instructions submit this update. Other statuses keep the empty
        // SubmitUiModel passed to the constructor.
        if (instruction.status == MissionInstruction.Status.ACKNOWLEDGEABLE) {
            submitUpdate(StateUpdate(SubmitUiModel(1536), true))
        }
    }

    private fun observeUiEvents() {
        // throttleFirst drops clicks within 500 ms of the last accepted one. The one-item source
        // emits the instruction when subscribed, so every accepted click is paired with it.
        val previewClicks =
            uiEventStream.events
                .filter { it is LinkPreviewUiEvent.AcknowledgeClicked }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .withLatestFrom(Observable.fromIterable(listOf(instruction))) { _, ins -> ins }

        // withLatestFrom drops any click that arrives before getWorkerProfileUseCase has emitted a
        // worker. A click after that tracks the close and posts the confirm dialog as a navigation
        // event.
        previewClicks.withLatestFrom(getWorkerProfileUseCase(false))
            .subscribeBy(onNext = { (instruction, worker) ->
                missionTracker.trackInstructionClose()

                confirmDialogFactory.create(
                    worker,
                    instruction,
                ).let {
                    NavigationEvent.dialog(it)
                }.let {
                    navigationStream.postEvent(it)
                }
            })
            .addTo(disposables)

        // Confirmations from the dialog, emitted by the fragment's onAcknowledged, use the same
        // 500 ms throttle and instruction pairing.
        val acknowledgeClicks =
            uiEventStream.events
                .filter { it is LinkPreviewUiEvent.AcknowledgeConfirmed }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .withLatestFrom(Observable.fromIterable(listOf(instruction))) { _, ins -> ins }

        acknowledgeClicks
            .subscribeBy(onNext = ::acknowledgeDocument)
            .addTo(disposables)
    }

    private fun acknowledgeDocument(instruction: MissionInstruction) {
        // Passes the securityTraining flag from the navigation arguments. The block routes its
        // receiver through reportSendingState and ignoreElements, so only completion or error is
        // left.
        ackHelper.acknowledge(
            instruction,
            instructionArgs.securityTraining,
        ) {
            toObservable<Unit>().reportSendingState().ignoreElements()
        }.addTo(disposables)
    }
}
