/*
 * Drives an IBAN entry screen. It loads a starting IBAN, either by uploading a document picked
 * earlier in the capture flow or as a blank value. The user can then edit it, or replace it by
 * picking and parsing a new document, and submit it. Every path is fed by uiEventStream: Input
 * events are folded onto the loaded IBAN, Retry restarts a failed load, PickDocument and
 * PickMethod open the picker, and Submit sends the latest IBAN. The IBAN and the shared submit
 * state are combined into the rendered screen, and replay(1) lets late subscribers see the current
 * value.
 */
package app.ui.iban

import androidx.lifecycle.SavedStateHandle
import app.iban.IbanValidator
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.data.model.document.DocCaptureConfigResult
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.DocCaptureInstruction
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.feature.document.android.dialog.IbanInputIbanNotExtractedDialog
import com.soldania.feature.document.android.dialog.IbanInputNameNotFoundDialog
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import document.DocumentCaptureAction
import document.DocumentUploadRequest
import document.UploadUseCase
import document.UploadWithIbanUseCase
import document.capture.DocCaptureListener
import datasource.DocumentDataSource
import app.jalvevex.events.EventRelay
import events.notifyDocumentsChanged
import feedback.message.UserMessenger
import format.LoggedMapper
import app.functional.BooleanFunctions
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.extensions.toLiveData
import app.ids.DocCaptureFormIbanNavGraphArgs as IbanInputArgs
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import uievent.IbanInputEvent
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

internal class IbanInputPresenter(
    uiEventStreamFactory: EventRelay.Factory,
    savedStateHandle: SavedStateHandle,
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val navigationStream: NavigationStream,
    private val documentDataSource: DocumentDataSource,
    private val uploadIbanUseCase: UploadWithIbanUseCase,
    private val parseIbanUseCase: UploadUseCase,
    private val ibanValidator: IbanValidator,
    private val documentNavigator: DocCaptureListener,
    private val documentTracker: DocumentTracker,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
    private val nameNotFoundDialog: IbanInputNameNotFoundDialog,
    private val ibanNotExtractedDialog: IbanInputIbanNotExtractedDialog,
    private val pageBuilder: IbanFormStemFactory,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val pickDocumentUseCase: DocumentCaptureAction
) : StateViewModel(
    SubmitUiModel(12583936)
) {

    /**
     * docCaptureFlowResult may be null. In that case the form starts blank and finishFlow does
     * nothing after a send.
     */
    private val args = IbanInputArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * pages is replayed, so an observer that attaches later still receives the last built screen
     * straight away.
     */
    val stateLiveData by lazy(LazyThreadSafetyMode.NONE) { pages.toLiveData() }

    val cellLiveData by lazy(LazyThreadSafetyMode.NONE) {
        // Rebuilt on each state change only, not on IBAN edits. The result is wrapped in Optional
        // because buildCell's result may be null.
        stateStream()
            .map { state ->
                Optional.ofNullable(pageBuilder.buildCell { (this as IbanFormStemFactory.IbanSection).createStickyCta(state.isSending, state.isCtaEnabled) })
            }
            .toLiveData()
    }

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Evaluated while the constructor runs, because the ibanStream initializer reads it.
     * uiEventStream is declared above so that it already exists at that point.
     */
    private val ibanSource by lazy {
        // Only the first config result is used. A missing flow result or an empty list both fall
        // back to a blank IBAN.
        val configResult = args.docCaptureFlowResult?.configResultList?.firstOrNull()
        val loaded = if (configResult != null) {
            uploadCapturedIban(configResult)
        } else {
            Observable.just(WorkerIban("", ""))
        }
        // At most one dialog is shown per loaded value, and an empty IBAN wins. For example, a
        // picked document whose upload returns iban "" shows the not-extracted dialog even if
        // auto-validation also FAILED. A blank start without a picked document shows neither
        // dialog.
        val content = loaded.doOnNext { workerIban ->
                if (workerIban.iban.isEmpty() && configResult?.pickDocumentResult != null) {
                    navigationStream.postEvent(NavigationEvent.dialog(ibanNotExtractedDialog))
                } else if (workerIban.autoValidationStatus == WorkerIban.IbanParsingAutoValidationStatus.FAILED) {
                    navigationStream.postEvent(NavigationEvent.dialog(nameNotFoundDialog))
                }
            }.reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        // Each error waits for exactly one later Retry event and then resubscribes to content,
        // which repeats the upload or blank value and the dialog checks.
        val uiEvents = uiEventStream.events
        // Loading is retried each time the user asks for a retry after an error.
        content
            .retryWhen { errors ->
                errors.flatMap { uiEvents.filter { event -> event is IbanInputEvent.Retry }.take(1) }
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    // User edits are applied on top of the latest loaded IBAN.
    private val ibanStream: Observable<WorkerIban> = ibanSource
        .switchMap { workerIban ->
            uiEventStream.events
                .filter { it is IbanInputEvent.Input }
                .map { it as IbanInputEvent.Input }
                .observeOn(Schedulers.single())
                .scan(workerIban) { initialPage, event ->
                    when (event) {
                        is IbanInputEvent.Input.IbanChanged -> {
                            // Validity is recomputed only when the IBAN text changes. A BicChanged
                            // event keeps the previous isIbanValid.
                            val isValid = ibanValidator.validate(event.value).isValid
                            // scan emits the loaded IBAN as its seed before any edit. switchMap
                            // drops accumulated edits whenever ibanSource emits again, for example
                            // after a retry. observeOn(Schedulers.single()) handles the events one
                            // at a time on one thread.
                            initialPage.copy(iban = event.value, isIbanValid = isValid)
                        }
                        is IbanInputEvent.Input.BicChanged -> initialPage.copy(bic = event.value)
                        is IbanInputEvent.Input.IbanParsed -> {
                            // A parsed document overwrites both iban and bic but keeps other
                            // fields of the current value, such as status and
                            // autoValidationStatus.
                            val isValid = ibanValidator.validate(event.workerIban.iban).isValid
                            initialPage.copy(
                                iban = event.workerIban.iban,
                                bic = event.workerIban.bic,
                                isIbanValid = isValid
                            )
                        }
                    }
                }
        }
        .subscribeOn(Schedulers.computation())
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Until ibanStream first emits, the empty Optional makes buildScreen show the loader.
     * distinctUntilChanged skips rebuilt lists that are equal to the previous one.
     */
    private val pages = Observable.combineLatest(
        ibanStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildScreen
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    init {
        // subscribeEvents subscribes withLatestFrom(ibanStream), which subscribes ibanStream and
        // so connects it and starts the initial load.
        observeIbanValidity()
        subscribeEvents()
        documentTracker.trackDocumentStart()
    }

    private fun finishFlow(docCaptureFlowResult: DocCaptureFlowResult?) {
        // Hands the flow result back to the capture navigator. A null result ends nothing.
        docCaptureFlowResult?.let(documentNavigator::onResult)
    }

    private fun parseIbanFile(method: DocumentPickerMethod, localFileData: LocalFileData) {
        // The parsed IBAN goes back through uiEventStream as IbanParsed, so it passes through the
        // same scan as typed edits. Upload errors are shown as a global message, and the form
        // keeps its current values.
        parseIbanUseCase(DocumentUploadRequest.DocumentUploadParams("RIB", localFileData, method = method))
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { workerIban ->
                    uiEventStream.post(IbanInputEvent.Input.IbanParsed(workerIban))
                    if (workerIban.iban.isEmpty()) {
                        // An empty result is still posted first, so the form's IBAN is cleared
                        // before the dialog appears.
                        navigationStream.postEvent(NavigationEvent.dialog(ibanNotExtractedDialog))
                    }
                }
            )
            .addTo(disposables)
    }

    private fun pickDocument(fromCamera: Boolean, fromGallery: Boolean) {
        // PickMethod subtypes other than Camera and Gallery pass two false flags, which leaves the
        // choice to fromFlags.
        val method = DocumentPickerMethod.fromFlags(fromCamera, fromGallery)
        documentTracker.trackIbanChoice(method.toTrackerDialog())
        val params = DocumentCaptureAction.Params(
            method,
            DocCaptureCameraConfig(
                instructions = DocCaptureInstruction(
                    "",
                    listOf(
                        DocCaptureInstruction.InstructionType.READABLE,
                        DocCaptureInstruction.InstructionType.BLUR
                    )
                )
            )
        )
        // Each picked file is wrapped as LocalFileData and parsed straight away with the same
        // method.
        pickDocumentUseCase(params)
            .map(::LocalFileData)
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { parseIbanFile(method, it) }
            )
            .addTo(disposables)
    }

    private fun observeIbanValidity() {
        // This recomputes validity from the text rather than reading isIbanValid, so every emitted
        // IBAN is checked again.
        val isIbanValid = ibanStream.map { ibanValidator.validate(it.iban).isValid }
        val isNotSubmitting = stateStream().map { !it.isSending }
        val canSubmit = Observable.combineLatest(isIbanValid, isNotSubmitting, BooleanFunctions.combine)
        // The button can be submitted only while the IBAN is valid and no send is in progress.
        bindState(canSubmit, 512)
    }

    private fun sendIban(workerIban: WorkerIban) {
        documentTracker.trackDocumentSubmit()
        // doOnTerminate runs after success or error, so the documents-changed notification is sent
        // in both cases.
        val request = documentDataSource.setIban(workerIban).cast(Any::class.java)
            .doOnTerminate { appEventStream.notifyDocumentsChanged() }
        // reportSendingState drives isSending. This feeds both the sticky button and the canSubmit
        // check.
        request.reportSendingState()
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { finishFlow(args.docCaptureFlowResult) }
            )
            .addTo(disposables)
    }

    private fun buildScreen(
        ibanInputAccumulatorOptional: Optional<WorkerIban>,
        state: SubmitUiModel
    ): List<*> {
        // A missing IBAN counts as loading even when the state does not say so.
        val isLoading = state.isLoading || ibanInputAccumulatorOptional.isAbsent()
        return pageBuilder.build {
            // Error and not-found states take priority over loading. In those states only the
            // message is shown.
            if (!state.hasContentLoadingError && !state.hasContentNotFound) {
                if (isLoading) {
                    loaderCell()
                } else {
                    val iban = ibanInputAccumulatorOptional.get()
                    // The title varies only by whether the IBAN status is PROCESSED.
                    createTitle(iban.status == WorkerIban.Status.PROCESSED)
                    buildSection(sectionType = SectionType.CARD) {
                        createInfoTextField(iban.iban)
                        createBicTextField(iban.bic)
                    }
                    blocInfoSection {
                        createInfoBloc()
                    }
                }
            } else {
                createMessageState(state.contentLoadingErrorMessage)
            }
        }
    }

    private fun subscribeEvents() {
        // throttleFirst keeps only the first tap in each 500 ms window. withLatestFrom drops a
        // Submit that arrives before ibanStream has emitted, and it always sends the current
        // edited value.
        uiEventStream.events
            .filter { it is IbanInputEvent.Submit }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(ibanStream, BiFunction<Any, WorkerIban, WorkerIban> { _, input -> input })
            .subscribeBy(onNext = ::sendIban)
            .addTo(disposables)

        // This only opens the method dialog. The choice made there comes back as a PickMethod
        // event.
        uiEventStream.events
            .filter { it is IbanInputEvent.PickDocument }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                navigationStream.postEvent(NavigationEvent.dialog(pickDocumentMethodDialog))
            })
            .addTo(disposables)

        // The is-check repeats the filter so that the event is smart-cast to PickMethod.
        uiEventStream.events
            .filter { it is IbanInputEvent.PickMethod }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is IbanInputEvent.PickMethod) {
                    pickDocument(
                        event is IbanInputEvent.PickMethod.Camera,
                        event is IbanInputEvent.PickMethod.Gallery
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * Every picker method maps to one tracker value, with GALLERY recorded as LIBRARY.
     */
    private fun DocumentPickerMethod.toTrackerDialog() = when (this) {
        DocumentPickerMethod.CAMERA -> DocumentTracker.InputIbanChoiceDialog.CAMERA
        DocumentPickerMethod.GALLERY -> DocumentTracker.InputIbanChoiceDialog.LIBRARY
        DocumentPickerMethod.FILE -> DocumentTracker.InputIbanChoiceDialog.FILE
    }

    /**
     * Emits whatever the upload use case returns for the captured document. ibanSource then
     * decides which dialog, if any, to show.
     */
    private fun uploadCapturedIban(result: DocCaptureConfigResult): Observable<WorkerIban> {
        val pickDocumentResult = result.pickDocumentResult
        if (pickDocumentResult == null) {
            // A capture flow that skipped the optional IBAN starts from an empty IBAN, so the form
            // can be filled in by hand.
            Timber.wtf("IBAN was optional in mireLia")
            // No upload is made here, and ibanSource's empty-IBAN dialog is skipped because
            // pickDocumentResult is null.
            return Observable.just(WorkerIban("", ""))
        }
        // Uses the same "RIB" argument as parseIbanFile, but the file comes from the earlier
        // capture's uri and method.
        return uploadIbanUseCase(
            DocumentUploadRequest.DocumentUploadParams(
                "RIB",
                LocalFileData(pickDocumentResult.uri),
                method = pickDocumentResult.method
            )
        )
    }
}
