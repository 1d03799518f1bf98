/*
 * Runs the salary dispute screen, where the user writes a message in loadingState, attaches
 * documents and then submits a new dispute or an answer, depending on the comeFromHistory
 * argument. Picked documents come back through uiEventStream as FileAdded events, which
 * selectedFilesStream folds into a set. submitStream combines that set with the view state to
 * build the page cells that stateLiveData exposes. A SubmitRequested event uploads every selected
 * file, sends the message with the uploaded files to one of two use cases, then posts an app event
 * and navigates back. All subscriptions and stream connections are kept in the shared disposables.
 */
package dranetia

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.ContactTracker
import com.soldania.uikit.model.SectionType
import events.model.ErrorEvent
import events.model.WarningEvent
import document.DocumentCaptureAction
import app.jalvevex.events.EventRelay
import eventstream.sendDisputeAnsweredEvent
import eventstream.sendDisputeSentEvent
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.merge
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.functional.BooleanFunctions as BooleanOperators
import app.extensions.toFlowable as asObservable
import app.extensions.toLiveData
import rx.extensions.disposableConsumer as storeIn
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import dranetia.SalaryEstimationDetailDisputeSection as PageBuilder
import uievent.DisputeEvent
import app.callbacks.DocumentPickContract
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * ViewModel for salary estimation detail dispute screen.
 *
 * Supports two modes:
 * - Create dispute: user writes a message and optionally attaches files.
 * - Answer dispute (comeFromHistory == true): answers a disputed estimation.
 */
class SalaryDisputeViewModel(
    savedStateHandle: SavedStateHandle,
    uiUiEventStreamFactory: EventRelay.Factory,
    private val headsUpStream: UserMessenger,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val pageBuilder: PageBuilder,
    private val sendSalaryEstimationDetailDisputeUseCase: WarningEvent,
    private val sendSalaryEstimationDetailDisputeAnswerUseCase: ErrorEvent,
    private val contactTracker: ContactTracker,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val pickDocumentUseCase: DocumentCaptureAction,
    private val uploadFileUseCase: DocumentPickContract,
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Read once at construction, and salaryCellId becomes the id used for both tracking calls and
     * for the sent payload.
     */
    private val args =
        SalaryEstimationDetailDisputeFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val disputeId = args.salaryCellId
    /**
     * This one flag selects the contact type, the send use case and the app event sent after
     * success.
     */
    private val isAnswerDisputed = args.comeFromHistory

    /**
     * The same contact type is used for the click tracked in init and for the send tracked in
     * submitFiles, so both events stay in the same category.
     */
    private val contactType =
        if (isAnswerDisputed) ContactTracker.EmailContactType.ANSWER_DISPUTED_TIMESHEET_RUBRICS
        else ContactTracker.EmailContactType.DISPUTE_TIMESHEET_RUBRICS

    /** Message of the dispute. */
    val loadingState = ObservableField<String>()

    /** Page cells exposed as LiveData, created on first access. */
    val stateLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        // The lazy delegate is needed because property initializers run in declaration order, and
        // submitStream is declared below, so reading it eagerly here would find it not yet set.
        // NONE gives no locking, so the first access must come from a single thread.
        val source = submitStream.toLiveData()
        // No initial value is given, so the source LiveData is returned as is.
        val initialValue: List<Any>? = null
        if (initialValue != null) {
            val mediator = MediatorLiveData<List<Any>>()
            mediator.value = initialValue
            mediator.addSource(source) { mediator.value = it }
            mediator
        } else {
            source
        }
    }

    /** UI event channel (file add/remove, picker, submit). */
    val uiEventStream: EventRelay =
        uiUiEventStreamFactory.create()

    /**
     * Maintains the current set of files chosen by the user.
     * Mutations come from DisputeEvent.FileAdded / DisputeEvent.FileRemoved on uiEventStream.
     */
    private
    /**
     * The scan is seeded with an empty set and emits it at once, so combineLatest and
     * withLatestFrom get a file list even before any file is added. Sets ignore duplicates: adding
     * A to {A} or removing a file that is absent leaves the set equal, and distinctUntilChanged
     * drops that emission. The stream connects on its first subscriber, which is the
     * withLatestFrom set up in init, so file events are captured before the LiveData is observed.
     */
    val selectedFilesStream: Observable<Set<FileData>> =
        Observable.merge(
            uiEventStream.events.filter { it is DisputeEvent.FileAdded }.map { it as DisputeEvent.FileAdded },
            uiEventStream.events.filter { it is DisputeEvent.FileRemoved }.map { it as DisputeEvent.FileRemoved },
        )
            .observeOn(Schedulers.computation())
            .scan(emptySet<FileData>()) { files, event ->
                when (event) {
                    is DisputeEvent.FileAdded -> files + event.fileData
                    is DisputeEvent.FileRemoved -> files - event.fileData
                    else -> files
                }
            }
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, storeIn(disposables))

    /**
     * Combines the selected files with the current state to build the page cells.
     */
    private val submitStream: Observable<List<Any>> =
        Observable.combineLatest(selectedFilesStream, stateStream())
        { files, state -> buildFileSections(files, state) }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, storeIn(disposables))

    /**
     * Streams are wired before the click is tracked, and the click is recorded once for each
     * ViewModel instance.
     */
    init {

        observeCanSubmit()

        subscribeToEvents()

        contactTracker.trackEmailContactClick(disputeId, contactType)
    }

    /**
     * Binds state flag 512 to the message being non-blank combined with the state not sending.
     */
    private fun observeCanSubmit() {
        // Emits on every edit of the message, so the submit flag follows typing.
        val isTextValid =
            (loadingState)
                .asObservable()
                .map { it.isNotBlank() }

        val isNotBusy =
            stateStream().map { !it.isSending }

        // combineLatest emits only after both the text check and the state have emitted at least
        // once, and then on every change of either.
        bindState(Observable.combineLatest(isTextValid, isNotBusy, BooleanOperators.combine), 512)
    }

    /**
     * Wires UI events from the EventRelay ([uiEventStream]).
     *
     * - SubmitRequested: uploads files and sends them with the message to the use case.
     * - PickDocument: launches the document pick use case for camera or gallery.
     * - OpenPicker: navigates to [PickDocumentMethodDialog].
     */
    private fun subscribeToEvents() {
        // throttleFirst passes the first tap and drops others within 500 ms, so taps at 0 ms and
        // 300 ms open one dialog, while a tap at 600 ms opens another.
        uiEventStream.events
            .filter { it is DisputeEvent.OpenPicker }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy {
                navigationStream.postEvent(
                    NavigationEvent.showDialog(
                        pickDocumentMethodDialog,
                    )
                )
            }
            .addTo(disposables)

        // The subscribe block checks the type again so the event can be smart cast. A PickDocument
        // that is neither Camera nor Gallery passes false for both flags to fromFlags.
        uiEventStream.events
            .filter { it is DisputeEvent.PickDocument }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { disputeEvent ->
                if (disputeEvent is DisputeEvent.PickDocument) {
                    launchDocumentPicker(
                        isCamera = disputeEvent is DisputeEvent.PickDocument.Camera,
                        isGallery = disputeEvent is DisputeEvent.PickDocument.Gallery,
                    )
                }
            }
            .addTo(disposables)

        // withLatestFrom drops any submit that arrives before both the message and the file set
        // have emitted. When it passes, it pairs the submit with the latest text and set.
        uiEventStream.events
            .filter { it is DisputeEvent.SubmitRequested }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(loadingState.asObservable(), selectedFilesStream) { _, message, fileList ->
                message to fileList
            }
            .subscribeBy { (value, files) ->
                submitFiles(value, files)
            }
            .addTo(disposables)
    }

    private fun launchDocumentPicker(
        isCamera: Boolean,
        isGallery: Boolean,
    ) {
        // The capture instruction has empty text and asks for the READABLE and BLUR instruction
        // types.
        val params =
            DocumentCaptureAction.Params(
                DocumentPickerMethod.fromFlags(isCamera, isGallery),
                DocCaptureCameraConfig(
                    instructions = DocCaptureInstruction(
                        "",
                        listOf(
                            DocCaptureInstruction.InstructionType.READABLE,
                            DocCaptureInstruction.InstructionType.BLUR,
                        ),
                    ),
                ),
            )

        // A picked file is not added to the set directly. It is posted back to uiEventStream as
        // FileAdded, so it goes through the scan in selectedFilesStream. Picker errors become a
        // global message.
        pickDocumentUseCase(params)
            .map { LocalFileData(it) }
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
            ) {
                uiEventStream.post(DisputeEvent.FileAdded(it))
            }
            .addTo(disposables)
    }

    /**
     * Uploads all selected files and then submits the dispute or the answer via the
     * corresponding use case.
     *
     * Errors are posted as a global message; on success the app event is sent and navigation
     * goes back.
     */
    private fun submitFiles(value: String, files: Set<FileData>) {
        // Tracked before any upload, so the send is counted even if an upload or the request
        // fails.
        contactTracker.trackEmailContactSend(disputeId, contactType)

        // One upload is created for each selected file, and with an empty set the list is empty.
        val uploads =
            files.map { uploadFileUseCase(DocumentPickContract.DocumentPickParams(it)) }

        // merge subscribes to all uploads together, so uploadedFiles is in completion order, not
        // selection order. toList waits for all of them, and one failed upload fails the whole
        // request. With no files, toList emits an empty list and the message is sent with no
        // attachments.
        val request = uploads
            .merge()
            .toList()
            .toObservable()
            .switchMap { uploadedFiles ->
                if (isAnswerDisputed) {
                    sendSalaryEstimationDetailDisputeAnswerUseCase(
                        ErrorEvent.ErrorPayload(disputeId, value, uploadedFiles)
                    )
                } else {
                    sendSalaryEstimationDetailDisputeUseCase(
                        WarningEvent.WarningPayload(disputeId, value, uploadedFiles)
                    )
                }
            }

        // Each success sends the mode's app event before going back, so the previous screen can
        // react to it.
        request.reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
            ) {
                if (isAnswerDisputed) {
                    appEventStream.sendDisputeAnsweredEvent()
                } else {
                    appEventStream.sendDisputeSentEvent()
                }
                navigationStream.postEvent(NavigationEvent.back())
            }
            .addTo(disposables)
    }

    /**
     * The cells are built from the file set alone, and the receiver is cast to SectionRows to
     * reach the section helpers.
     */
    private fun buildFileSections(
        files: Set<FileData>,
        state: SubmitUiModel,
    ): List<Any> = pageBuilder.buildCells {
        (this as PageBuilder.SectionRows).fileSection(files)
    }

    private fun PageBuilder.SectionRows.fileSection(
        files: Set<FileData>,
    ) {
        // Files go in a RAW section with no title cell, and an info block always follows, even
        // when the set is empty.
        buildSection(
            titleCell = null,
            sectionType = SectionType.RAW,
            sectionBuilder = {
                (this as PageBuilder.SectionRows).fileListSection(files)
            }
        )

        blocInfoSection(
            sectionBuilder = {
                (this as PageBuilder.SectionRows).infoSection()
            }
        )
    }

    private fun PageBuilder.SectionRows.fileListSection(
        files: Set<FileData>,
    ) {
        // Sets built with + keep insertion order, so the indices follow the order files were
        // added. Removing B from {A, B, C} moves C from index 2 to 1.
        files.forEachIndexed { index, fileData ->
            getFileCell(index, fileData)
        }

        titleCell
    }

    private fun PageBuilder.SectionRows.infoSection() {
        infoCell
    }

}
