/*
 * Drives the incomplete-certificate screen: it loads one worker certificate, turns it and the
 * loading state into list cells, and starts document capture when the call to action is clicked.
 * The certificate from the arguments is shown first while a fresh copy is fetched by its id. Both
 * feed certificateStream, which is shared by the cell list, the title LiveData and the click
 * handler. One UI event relay carries both retry and call-to-action events, and every subscription
 * is tied to disposables.
 */
package app.certificate.incomplete

import app.certificate.analytics.CertificateTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleObserver
import app.ui.row.RowItem as CellModel
import app.jalvevex.nav.DocCaptureCertificateAutocompleteNavArgs
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificate.Property
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import app.cv.data.CvDegreeSource
import app.melnenor.DocCaptureFlowHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.extensions.toLiveData
import app.navigation.cv.Navigator
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import uievents.UiEvents.CtaClickEvent
import app.jalvevex.events.RetryEvent as RetryClickEvent
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class CertificateIncompleteViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    savedStateHandle: SavedStateHandle,
    private val pageBuilder: CertificateIncompleteController,
    certificatesSource: CvDegreeSource,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val navigationStream: NavigationStream,
    private val tracker: CertificateTracker,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val navigator: Navigator
) : StateViewModel(), LifecycleObserver {
    private val savedArgs =
        CertificateIncompleteFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val uiEventStream = uiEventStreamFactory.create()
    private val certificateStream: Observable<WorkerCertificate> = run {
        // Without saved arguments the id is null and the fetch is made with an empty name.
        val s = savedArgs.workerCertificate?.id
        // startWithIterable emits the saved certificate before the fetch result, or nothing when
        // it is null.
        val stateStream = certificatesSource.fetchDegreeByName(s ?: "").cast(WorkerCertificate::class.java)
            .observeOn(Schedulers.computation())
            .startWithIterable(listOfNotNull(savedArgs.workerCertificate))
        // Retries the failed load whenever the user fires a retry event
        val retryEvents = uiEventStream.events
        // Each emission is tracked, so a certificate is reported once from the arguments and again
        // after the fetch. replay(1) keeps the last certificate for late subscribers, and
        // autoConnect starts the upstream at the first subscriber.
        stateStream.reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .doOnNext(::trackCertificateSelection)
            .retryWhen { errors ->
                errors.flatMap { retryEvents.filter { event -> event is RetryClickEvent } }
            }
            .replay(1)
            .autoConnect(1, disposeWith(disposables))
    }
    /**
     * The empty optional start lets combineLatest emit as soon as a state arrives, so the loader
     * shows before any certificate does; distinctUntilChanged drops cell lists equal to the
     * previous one.
     */
    private val sectionsStream = Observable.combineLatest(
        certificateStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildSections
    ).subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1).autoConnect(1, disposeWith(disposables))

    /**
     * The withLatestFrom in subscribeUiEvents connects certificateStream here, so the fetch starts
     * at construction and the LiveData below only share its replayed values.
     */
    init {
        subscribeUiEvents()
    }

    /**
     * An error takes priority over loading, and loading over content: a loading state shows the
     * loader even when a certificate is present. With no error and no loading, one row per
     * Property is built, checked when that property is in propertiesToVerify.
     */
    private fun buildSections(workerCertificateOptional: Optional<WorkerCertificate>, state: SubmitUiModel): List<CellModel> {
        val showLoader = state.isLoading || workerCertificateOptional.isAbsent()
        return pageBuilder.build {
            when {
                state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                showLoader -> loaderCell()
                else -> section {
                    val certificate = workerCertificateOptional.get()
                    Property.entries.forEachIndexed { index, property ->
                        (this as CertificateIncompleteController.CertificateRowBuilder)
                            .buildRow(index, property, certificate.propertiesToVerify.contains(property))
                    }
                }
            }
        }
    }

    private fun subscribeUiEvents() {
        // throttleFirst keeps the first click in each 500 ms window, and withLatestFrom drops
        // clicks made before any certificate has been emitted.
        uiEventStream.events
            .filter { event -> event is CtaClickEvent }
            .map { event -> event as CtaClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(certificateStream, BiFunction { _: CtaClickEvent, workerCertificate: WorkerCertificate ->
                workerCertificate
            }).subscribeBy(onNext = ::onCtaClick)
            .addTo(disposables)
    }

    /**
     * When DOCUMENT needs verifying, the full capture flow is launched for the certificate's
     * document type. Otherwise a ready-made result with a single CERTIFICATE_MULTIPLE flow and the
     * success sheet goes to observeResult, whose navigation events are posted to navigationStream.
     * Both paths close back to the current destination.
     */
    private fun onCtaClick(workerCertificate: WorkerCertificate) {
        tracker.trackIncompleteCtaClick()

        val onDone = DocCapture.CloseEvent(navigator.currentDestination())
        val formExtras = DocCaptureCertificateAutocompleteNavArgs(workerCertificate = workerCertificate).toBundle()

        if (workerCertificate.propertiesToVerify.contains(Property.DOCUMENT)) {
            docCaptureFlowHelper.launchDocCapture(
                documentType = workerCertificate.certificate.id ?: "",
                closeEvent = onDone,
                formExtras = formExtras
            ).addTo(disposables)
        } else {
            val flow = DocCaptureFlow(
                type = DocCaptureFlow.FlowType.CERTIFICATE_MULTIPLE,
                successBottomSheet = pageBuilder.buildBottomSheet()
            )
            val docCapture = DocCapture(
                inputDocumentTypes = setOfNotNull(workerCertificate.certificate.id),
                flowList = listOf(flow),
                closeEvent = onDone,
                formExtras = formExtras
            )
            val result = DocCaptureFlowResult(
                docCapture = docCapture,
                flow = flow,
                configResultList = emptyList()
            )
            docCaptureFlowHelper.observeResult(result)
                .subscribeBy(onNext = ::navigate)
                .addTo(disposables)
        }
    }

    private fun navigate(event: NavigationEvent) {
        navigationStream.postEvent(event)
    }

    private fun trackCertificateSelection(workerCertificate: WorkerCertificate) {
        tracker.trackPropertyStatuses(workerCertificate.propertiesToVerify)
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must not race across threads;
     * this LiveData carries only the certificate title.
     */
    private val certificateLiveData by lazy(LazyThreadSafetyMode.NONE) {
        certificateStream.map { it.certificate.title }.toLiveData()
    }

    val certificateLiveDataValue: LiveData<String> get() = certificateLiveData

    private val stateLiveData by lazy(LazyThreadSafetyMode.NONE) {
        sectionsStream.toLiveData()
    }

    val stateLiveDataValue: LiveData<List<CellModel>> get() = stateLiveData

    val uiEvents: EventRelay get() = uiEventStream
}
