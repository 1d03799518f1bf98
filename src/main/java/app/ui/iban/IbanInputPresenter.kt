package app.ui.iban

import androidx.lifecycle.SavedStateHandle
import app.iban.IbanValidator
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.LocalFileData
import com.soldania.core.data.model.document.MireLiaCameraConfig
import com.soldania.core.data.model.document.MireLiaConfigResult
import com.soldania.core.data.model.document.MireLiaFlowResult
import com.soldania.core.data.model.document.MireLiaInstruction
import com.soldania.core.data.model.document.iban.WorkerIban
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.analytics.feature.DocumentTracker
import com.soldania.feature.document.android.dialog.IbanInputIbanNotExtractedDialog
import com.soldania.feature.document.android.dialog.IbanInputNameNotFoundDialog
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import common.state.reporting.reportContentState
import common.state.reporting.reportSendingState
import document.DocumentCaptureAction
import document.DocumentUploadRequest
import document.UploadUseCase
import document.UploadWithIbanUseCase
import document.capture.MireLiaListener
import documentsource.DocumentDataSource
import app.jalvevex.events.EventRelay
import eventbus.notifyDocumentsChanged
import feedback.message.UserMessenger
import format.LoggedMapper
import functional.BooleanOperators
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.extensions.toLiveData
import navargs.IbanInputArgs
import rx.extensions.disposedBy
import rx.extensions.isAbsent
import rx.extensions.startWithEmpty
import rx.extensions.toOptional
import uievent.IbanInputEvent
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class IbanInputPresenter(
    uiEventStreamFactory: EventRelay.Factory,
    savedStateHandle: SavedStateHandle,
    private val appEventStream: EventRelay,
    private val headsUpStream: UserMessenger,
    private val navigationStream: NavigationStream,
    private val documentDataSource: DocumentDataSource,
    private val uploadIbanUseCase: UploadWithIbanUseCase,
    private val parseIbanUseCase: UploadUseCase,
    private val ibanValidator: IbanValidator,
    private val documentNavigator: MireLiaListener,
    private val documentTracker: DocumentTracker,
    private val errorMessageMapper: LoggedMapper,
    private val nameNotFoundDialog: IbanInputNameNotFoundDialog,
    private val ibanNotExtractedDialog: IbanInputIbanNotExtractedDialog,
    private val pageBuilder: PageBuilder,
    private val pickDocumentMethodDialog: PickDocumentMethodDialog,
    private val pickDocumentUseCase: DocumentCaptureAction
) : StateViewModel(
    SubmitUiModel(12583936)
) {

    private val args = IbanInputArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * LazyThreadSafetyMode.NONE does no locking, so this and cellLiveData must be read from one
     * thread only.
     */
    val stateLiveData by lazy(LazyThreadSafetyMode.NONE) { pages.toLiveData() }

    val cellLiveData by lazy(LazyThreadSafetyMode.NONE) {
        stateStream()
            .map { state ->
                Optional.of(pageBuilder.buildCell { stickyCta(state.isSubmitEnabled, state.isSubmitting) })
            }
            .toLiveData()
    }

    val uiEventStream = uiEventStreamFactory.create()

    private val ibanSource by lazy {
        // Only the first config result of the capture flow is used.
        val configResult = args.flowResult?.configResults?.firstOrNull()
        val loaded = if (configResult != null) {
            uploadCapturedIban(configResult)
        } else {
            Observable.just(WorkerIban("", ""))
        }
        val content = reportContentState(
            loaded.doOnNext { workerIban ->
                if (workerIban.iban.isEmpty() && configResult != null) {
                    navigationStream.postEvent(NavigationEvent.dialog(ibanNotExtractedDialog))
                } else if (workerIban.parsingAutoValidationStatus == WorkerIban.IbanParsingAutoValidationStatus.FAILED) {
                    navigationStream.postEvent(NavigationEvent.dialog(nameNotFoundDialog))
                }
            },
            errorMessageMapper = errorMessageMapper
        )
        val uiEvents = uiEventStream.events
        // Loading is retried each time the user asks for a retry after an error.
        content
            .retryWhen { errors ->
                errors.flatMap { uiEvents.filter { event -> event is IbanInputEvent.Retry } }
            }
            .replay(1)
            .autoConnect(1, disposedBy(compositeDisposable))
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
                            // Validity is recomputed only when the IBAN text changes. A BIC change
                            // keeps the previous isIbanValid.
                            val isValid = ibanValidator.isValid(event.value)
                            initialPage.copy(iban = event.value, isIbanValid = isValid)
                        }
                        is IbanInputEvent.Input.BicChanged -> initialPage.copy(bic = event.value)
                        is IbanInputEvent.Input.IbanParsed -> {
                            val isValid = ibanValidator.isValid(event.workerIban.iban)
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
        .autoConnect(1, disposedBy(compositeDisposable))

    /**
     * startWithEmpty lets combineLatest emit before any IBAN exists. buildScreen treats the absent
     * value as loading, so the screen shows a spinner instead of nothing.
     */
    private val pages = Observable.combineLatest(
        ibanStream.toOptional().startWithEmpty(),
        stateStream(),
        ::buildScreen
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposedBy(compositeDisposable))

    init {
        observeIbanValidity()
        subscribeEvents()
        documentTracker.trackDocumentStart()
    }

    private fun finishFlow(mireLiaFlowResult: MireLiaFlowResult?) {
        documentNavigator.onFlowResult(mireLiaFlowResult)
    }

    private fun parseIbanFile(method: DocumentPickerMethod, localFileData: LocalFileData) {
        parseIbanUseCase(DocumentUploadRequest.Params("RIB", localFileData, pickDocumentMethod = method))
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { workerIban ->
                    uiEventStream.onNext(IbanInputEvent.Input.IbanParsed(workerIban))
                    if (workerIban.iban.isEmpty()) {
                        navigationStream.postEvent(NavigationEvent.dialog(ibanNotExtractedDialog))
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    private fun pickDocument(fromCamera: Boolean, fromGallery: Boolean) {
        val method = DocumentPickerMethod.fromFlags(fromCamera, fromGallery)
        documentTracker.trackIbanChoice(method.toTrackerDialog())
        val params = DocumentCaptureAction.Params(
            method,
            MireLiaCameraConfig(
                instruction = MireLiaInstruction(
                    "",
                    listOf(
                        MireLiaInstruction.InstructionType.READABLE,
                        MireLiaInstruction.InstructionType.BLUR
                    )
                )
            )
        )
        pickDocumentUseCase(params)
            .map(::LocalFileData)
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { parseIbanFile(method, it) }
            )
            .addTo(compositeDisposable)
    }

    private fun observeIbanValidity() {
        val isIbanValid = ibanStream.map { ibanValidator.isValid(it.iban) }
        val isNotSubmitting = stateStream().map { !it.isSubmitting }
        // Submit is allowed only while the current IBAN passes validation and no send is in
        // progress. This blocks a second send during an upload.
        val canSubmit = Observable.combineLatest(isIbanValid, isNotSubmitting, BooleanOperators.and)
        bindStateFlag(canSubmit, 512)
    }

    private fun sendIban(workerIban: WorkerIban) {
        documentTracker.trackIbanSubmit()
        val request = documentDataSource.updateIban(workerIban)
            .doOnTerminate { appEventStream.notifyDocumentsChanged() }
        reportSendingState(request)
            .subscribeBy(
                onError = headsUpStream::postErrorGlobalMessage,
                onNext = { finishFlow(args.flowResult) }
            )
            .addTo(compositeDisposable)
    }

    private fun buildScreen(
        ibanInputAccumulatorOptional: Optional<WorkerIban>,
        state: SubmitUiModel
    ): List<*> {
        val isLoading = state.isLoading || ibanInputAccumulatorOptional.isAbsent()
        return pageBuilder.build {
            // An error or not-found state takes precedence over loading, so a failed load never
            // shows a spinner.
            if (!state.hasContentLoadingError && !state.hasContentNotFound) {
                if (isLoading) {
                    loading()
                } else {
                    val iban = ibanInputAccumulatorOptional.get()
                    ibanStatusHeader(iban.status == WorkerIban.Status.PROCESSED)
                    section(type = SectionType.CARD) {
                        ibanField(iban.iban, iban.isIbanValid)
                        bicField(iban.bic)
                    }
                    blocInfoSection {
                        ibanInfo()
                    }
                }
            } else {
                errorState(state.error)
            }
        }
    }

    private fun subscribeEvents() {
        // throttleFirst drops taps within 500 ms of the first one. withLatestFrom drops a Submit
        // that arrives before any IBAN has been emitted.
        uiEventStream.events
            .filter { it is IbanInputEvent.Submit }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(ibanStream, BiFunction<IbanInputEvent, WorkerIban, WorkerIban> { _, input -> input })
            .subscribeBy(onNext = ::sendIban)
            .addTo(compositeDisposable)

        uiEventStream.events
            .filter { it is IbanInputEvent.PickDocument }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                navigationStream.postEvent(NavigationEvent.dialog(pickDocumentMethodDialog))
            })
            .addTo(compositeDisposable)

        uiEventStream.events
            .filter { it is IbanInputEvent.PickMethod }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is IbanInputEvent.PickMethod) {
                    // Camera and Gallery are passed as separate flags. Any other PickMethod passes
                    // false for both.
                    pickDocument(
                        event is IbanInputEvent.PickMethod.Camera,
                        event is IbanInputEvent.PickMethod.Gallery
                    )
                }
            }
            .addTo(compositeDisposable)
    }

    private fun DocumentPickerMethod.toTrackerDialog() = when (this) {
        DocumentPickerMethod.CAMERA -> DocumentTracker.InputIbanChoiceDialog.CAMERA
        DocumentPickerMethod.GALLERY -> DocumentTracker.InputIbanChoiceDialog.LIBRARY
        DocumentPickerMethod.FILE -> DocumentTracker.InputIbanChoiceDialog.FILE
    }

    private fun uploadCapturedIban(result: MireLiaConfigResult): Observable<WorkerIban> {
        val pickDocumentResult = result.pickDocumentResult
        if (pickDocumentResult == null) {
            // A capture flow that skipped the optional IBAN completes with no value. The form then
            // has nothing to seed it.
            Timber.wtf("IBAN was optional in mireLia")
            return Observable.empty()
        }
        return uploadIbanUseCase(
            DocumentUploadRequest.Params(
                "RIB",
                LocalFileData(pickDocumentResult.filePath),
                pickDocumentMethod = pickDocumentResult.method
            )
        )
    }
}
