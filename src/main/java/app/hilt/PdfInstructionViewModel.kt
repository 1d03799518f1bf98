/*
 * Downloads the instruction's PDF, opens it in a PdfRenderer and turns the renderer plus the
 * screen state into a list of page cells exposed as LiveData. renderedPdf is shared through
 * replay(1) and autoConnect, and combineLatest joins it with stateStream() to form pageStream. UI
 * events drive three flows: the scrolled-to-bottom flag for acknowledgeable instructions, CTA
 * clicks that open a confirmation dialog with the worker profile, and confirm clicks that send the
 * acknowledgement. Only one renderer is held open at a time: swapRenderer closes the previous one,
 * and onCleared closes the last.
 */
package app.hilt

import mission.instruction.MissionInstructionAcknowledger
import android.content.Context
import android.graphics.pdf.PdfRenderer
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.instruction.nav.InstructionNavArgs
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.UrlFileData
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.network.model.exception.ServerException
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.feature.mission.instruction.android.dialog.ConfirmInstructionAcknowledgeDialog
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import datasource.FileDataSource
import app.instruction.read.ReadInstructionUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.LazyThreadSafetyMode
import app.extensions.toLiveData
import app.injection.PdfRenderingController
import app.injection.openPdfRenderer
import app.util.flags.UiEvent
import pdfui.hasReachedBottom
import usecase.GetWorkerProfileUseCase
import rx.extensions.OptionalOperators
import rx.extensions.RetryWithBackoff
import rx.extensions.RxOperators
import timber.log.Timber
import java.util.Optional
import java.util.concurrent.TimeUnit

class PdfInstructionViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val fileDataSource: FileDataSource,
    private val getWorkerProfileUseCase: GetWorkerProfileUseCase,
    private val confirmDialogFactory: ConfirmInstructionAcknowledgeDialog.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: PdfRenderingController,
    private val navigationStream: NavigationStream,
    private val ackHelper: MissionInstructionAcknowledger,
    private val missionTracker: MissionTracker,
    readInstructionUseCase: ReadInstructionUseCase
) : StateViewModel(SubmitUiModel(0)) {

    /**
     * Parsed once from the saved state; the instruction and the securityTraining flag both come
     * from these arguments.
     */
    private val instructionArgs = InstructionNavArgs.fromSavedStateHandle(savedStateHandle)
    private val instruction = instructionArgs.instruction
    private val uiEventStream = uiEventStreamFactory.create()
    private val hasReachedBottomLiveData by lazyStateOf(SubmitUiModel::hasReachedBottom)
    /**
     * The lazy delegate defers reading pageStream until first access, after init has assigned it.
     * NONE gives no synchronisation, so first access has to happen on one thread.
     */
    private val pdfStateLiveData: LiveData<List<*>> by lazy(LazyThreadSafetyMode.NONE) {
        pageStream.toLiveData()
    }
    private val renderedPdf: Observable<PdfRenderer>
    private val pageStream: Observable<List<*>>
    private var renderer: PdfRenderer? = null

    val pdfStateLiveDataValue: LiveData<List<*>>
        get() = pdfStateLiveData

    val hasReachedBottomLiveDataValue: LiveData<Boolean>
        get() = hasReachedBottomLiveData

    val uiEvents: EventRelay
        get() = uiEventStream

    init {
        // listOfNotNull prefers link, then a URL document; with neither, nothing is emitted, the
        // optional stays empty and buildPages keeps showing the loading content unless the state
        // reports an error.
        renderedPdf = Observable
            .fromIterable(
                listOfNotNull(
                    instruction.link ?: (instruction.document?.file as? UrlFileData)?.url
                )
            )
            .switchMap { fileDataSource.downloadUrlToLocal(it).cast(LocalFileData::class.java) }
            .map { fileData: LocalFileData ->
                val pdfRenderer = fileData.openPdfRenderer(context)
                // Closes any renderer from an earlier emission, such as after a retry, so only the
                // newest stays open.
                swapRenderer(pdfRenderer)
                pdfRenderer
            }
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .retryWhen(RetryWithBackoff(10, 2))
            .doOnError { logDownloadError(it) }
            .onErrorComplete()
            .replay(1)
            .autoConnect(1, RxOperators.disposableConsumer(disposables))

        // startWithEmpty lets combineLatest emit from state alone before the PDF arrives, since it
        // waits for every source. distinctUntilChanged drops page lists equal to the previous one,
        // and the autoConnect connection is disposed with disposables.
        pageStream = Observable
            .combineLatest(
                renderedPdf.let { OptionalOperators.startWithEmpty(OptionalOperators.asOptional(it)) },
                stateStream()
            ) { pdfRendererOptional: Optional<PdfRenderer>, state: SubmitUiModel ->
                buildPages(pdfRendererOptional, state)
            }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, RxOperators.disposableConsumer(disposables))
        observeUiEvents()
        observeAcknowledgeEvents()
        missionTracker.trackInstruction(MissionTracker.InstructionType.PDF, instruction)
        // Marks the instruction as read; failures are swallowed, so they never reach the screen
        // state.
        readInstructionUseCase(instructionArgs.instruction.id)
            .onErrorComplete()
            .subscribeBy()
            .addTo(disposables)
    }

    /**
     * Releases the open renderer before the base class clears its disposables.
     */
    override fun onCleared() {
        swapRenderer(null)
        super.onCleared()
    }

    /**
     * The acknowledger gets the instruction and the securityTraining flag. The lambda routes its
     * work through reportSendingState so the sending progress shows in this view model's state.
     */
    private fun acknowledgeDocument(instruction: MissionInstruction) {
        ackHelper.acknowledge(
            instruction,
            instructionArgs.securityTraining
        ) { toObservable<Unit>().reportSendingState().ignoreElements() }
            .addTo(disposables)
    }

    /**
     * Only a ServerException with this code is logged; every other failure is dropped silently.
     */
    private fun logDownloadError(exception: Throwable) {
        if (exception is ServerException) {
            if (exception.code == 2997) {
                Timber.v(exception, "Failed to download instruction pdf: %s", this.instruction.id)
            }
        }
    }

    /**
     * Applies only to ACKNOWLEDGEABLE instructions. take(1) means only the first HasReachedBottom
     * event reaches the state, and later scrolls change nothing.
     */
    private fun observeUiEvents() {
        if (this.instruction.status === MissionInstruction.Status.ACKNOWLEDGEABLE) {
            submitUpdate(StateUpdate(SubmitUiModel(1024), true))

            uiEventStream.events
                .filter { it is UiEvent.HasReachedBottom }
                .map { true }
                .take(1L)
                .let { bindState(it, 32768) }

            stateStream()
                .map { it.hasReachedBottom }
                .let {
                    bindState(
                        it,
                        512
                    )
                }
        }
    }

    /**
     * throttleFirst keeps the first click in each 500 ms window, so a double tap opens one dialog.
     * withLatestFrom on the worker profile drops clicks that come before the profile has emitted.
     */
    private fun observeAcknowledgeEvents() {
        uiEventStream.events
            .filter { it is UiEvent.CtaClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(Observable.fromIterable(listOfNotNull(instruction))) { _, instruction -> instruction }
            .withLatestFrom(getWorkerProfileUseCase(false))
            .subscribeBy(onNext = { navigateNext(it) })
            .addTo(disposables)

        // A confirm click acknowledges the instruction; it is throttled the same way, so one quick
        // double tap sends a single acknowledgement.
        uiEventStream.events
            .filter { it is UiEvent.ConfirmClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(Observable.fromIterable(listOfNotNull(instruction))) { _, instruction -> instruction }
            .subscribeBy(onNext = ::acknowledgeDocument)
            .addTo(disposables)
    }

    // Closes the previously opened renderer before keeping the new one.
    private fun swapRenderer(pdfRenderer: PdfRenderer?) {
        renderer?.close()
        renderer = pdfRenderer
    }

    /**
     * An error state wins over loading, and loading means either the state says so or no renderer
     * exists yet. Otherwise each renderer page becomes a cell: a 3-page PDF calls addPage for 0, 1
     * and 2, and 0 pages gives an empty list.
     */
    private fun buildPages(pdfRendererOptional: Optional<PdfRenderer>, state: SubmitUiModel): List<*> {
        val isLoading = state.isLoading || OptionalOperators.isEmpty(pdfRendererOptional)

        return pageBuilder.build {
            if (state.hasContentLoadingError || state.hasContentNotFound) {
                addErrorState(state.contentLoadingErrorMessage)
            } else {
                if (isLoading) {
                    addContentState()
                } else {
                    pdfRendererOptional
                        .get()
                        .let {
                            val pageCount = it.pageCount
                            for (i in 0 until pageCount) {
                                addPage(i, it)
                            }
                        }
                }
            }
        }
    }

    /**
     * Records the close, then posts a dialog built from the worker and the instruction; its
     * confirm click comes back as UiEvent.ConfirmClick.
     */
    private fun navigateNext(pair: Pair<MissionInstruction, Worker>) {
        val instruction = pair.first
        val worker = pair.second
        missionTracker.trackInstructionClose()
        val event = NavigationEvent.showDialog(confirmDialogFactory.create(worker, instruction))
        navigationStream.postEvent(event)
    }
}
