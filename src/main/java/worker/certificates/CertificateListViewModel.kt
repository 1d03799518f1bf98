/*
 * Loads a worker's certificates and degrees page from CvDegreeSource and turns it, together with
 * the loading and error state, into the list of cells the screen shows. A load starts when the
 * screen first reads items, which builds listStream and through it pageStream. Each later Refresh
 * on the screen's own event relay starts a new load, including Refresh events posted when the app
 * reports an added or updated certificate. Taps on certificates, the list call to action and the
 * empty state lead to degree details, document capture, the certificate screen or a document
 * preview. Every subscription and connection goes into disposables, so all of them end together.
 */
package worker.certificates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.CertificateAddedEvent
import app.jalvevex.events.CertificateUpdatedEvent
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificateAndDegreePage
import com.soldania.core.data.model.cv.certificate.WorkerCertificateAndDegreePageSection
import com.soldania.core.data.model.cv.degree.WorkerDegree
import com.soldania.core.data.model.tech.TrackerProperty.CtaSource
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.preview.model.DocPreviewAction
import app.cv.data.CvDegreeSource
import app.melnenor.DocCaptureFlowHelper
import events.CvReviewEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.ui.row.RowItem as Cell
import app.extensions.toLiveData
import format.LoggedMapper as Mapper
import app.navigation.cv.CertificateNavigator
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.certificate.analytics.CertificateTracker

class CertificateListViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val appEventStream: EventRelay,
    private val pageBuilder: CertificateListPresenter,
    private val pageBuilderPreviewDialog: CertificateRowsPageBuilder,
    private val workerCertificateDataSource: CvDegreeSource,
    private val errorMessageMapper: Mapper<Throwable, String>,
    private val degreeConverter: Mapper<WorkerCertificate, WorkerDegree>,
    private val tracker: CertificateTracker,
    private val certificateNavigator: CertificateNavigator,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
) : StateViewModel() {

    private val args = CertificateListFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Selects the page variant: it changes which certificates are requested, what a call-to-action
     * tap does and which empty state is shown.
     */
    val isDrivingLicence = args.page == "DRIVING_LICENCE"
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * NONE means no lock, so items must be read from one thread only; the first read is what
     * starts the page loading chain.
     */
    val items: LiveData<List<Cell>> by lazy(LazyThreadSafetyMode.NONE) {
        val source = listStream.toLiveData()
        val initialValue: List<Cell>? = null
        if (initialValue != null) {
            MediatorLiveData<List<Cell>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    private val pageStream: Observable<WorkerCertificateAndDegreePage> by lazy {
        // The extra Refresh at the start triggers the first load. switchMap drops a load still in
        // flight when a newer Refresh arrives. On the driving licence page the two replaceDegrees
        // arguments are (["DRIVING_LICENCE"], null); on any other page they are (null,
        // ["DRIVING_LICENCE"]).
        val loadedPages = uiEventStream.events
            .filter { it is CvReviewEvent.Refresh }
            .startWithItem(CvReviewEvent.Refresh)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
            .switchMap {
                // Driving licences are listed on their own page, every other certificate on this one
                workerCertificateDataSource.replaceDegrees(
                    listOf("DRIVING_LICENCE").takeIf { isDrivingLicence },
                    listOf("DRIVING_LICENCE").takeIf { !isDrivingLicence },
                ).cast(WorkerCertificateAndDegreePage::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        // retryWhen resubscribes to loadedPages, and that replays the synthetic Refresh, so each
        // Retry after an error starts a full new load. replay(1) keeps the latest page for later
        // subscribers. autoConnect links the source on the first subscriber and puts that
        // connection in disposables.
        val retryEvents = uiEvents()
        // After an error, loads again once the user asks for a retry
        loadedPages
            .retryWhen { errors -> errors.flatMap { retryEvents.filter { event -> event is CvReviewEvent.Retry } } }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    private val listStream: Observable<List<Cell>> by lazy {
        // combineLatest emits only once both inputs have a value; the empty Optional at the start
        // lets a loader cell appear before any page arrives. distinctUntilChanged stops equal cell
        // lists from being sent to the screen again.
        Observable.combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            ::buildPageItems,
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    init {
        subscribeToEvents()
        tracker.trackCertificatesView()
    }

    private fun uiEvents(): Observable<Any> = uiEventStream.events

    private fun subscribeToEvents() {
        // throttleFirst handles only the first added or updated event in each 500 ms window, so a
        // burst of such events causes one reload.
        val disposable1 = appEventStream.events
            .filter { it is CertificateAddedEvent || it is CertificateUpdatedEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is CertificateAddedEvent || event is CertificateUpdatedEvent) {
                    uiEventStream.post(CvReviewEvent.Refresh)
                }
            }
        disposable1.addTo(disposables)

        // Throttling keeps repeated taps within 500 ms from opening the same certificate twice.
        val disposable2 = uiEventStream.events
            .filter { it is CvReviewEvent.CertificateSelectedEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is CvReviewEvent.CertificateSelectedEvent) {
                    showCertificate(event.certificate)
                }
            }
        disposable2.addTo(disposables)

        // List and empty-state events share one 500 ms throttle window, so a tap on either one
        // hides a tap on the other inside that window.
        val disposable3 = Observable.merge(
            uiEventStream.events.filter { it is CvReviewEvent.ListEvent },
            uiEventStream.events.filter { it is CvReviewEvent.EmptyStateEvent },
        )
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { handleUiEvent(it) })
        disposable3.addTo(disposables)
    }

    /**
     * On the driving licence page any call-to-action tap opens capture for the front of a licence
     * without tracking; on other pages the tap is tracked first, then the payslip home opens.
     */
    private fun handleUiEvent(event: Any) {
        if (args.page == "DRIVING_LICENCE") {
            openDocumentCapture("DRIVER_ALL_RECTO")
        } else {
            trackCta(event)
            certificateNavigator.openPayslipHome()
        }
    }

    private fun trackCta(event: Any) {
        // Only list and empty-state events arrive here, so every event that is not a ListEvent
        // counts as EMPTY_STATE.
        val source = when (event) {
            is CvReviewEvent.ListEvent -> CtaSource.LIST
            else -> CtaSource.EMPTY_STATE
        }
        tracker.trackCtaSourceClick(source)
    }

    private fun openDocumentCapture(documentType: String) {
        // Storing the returned disposable ties the capture flow's subscription to the view model's
        // lifetime.
        docCaptureFlowHelper.launchDocCapture(documentType).addTo(disposables)
    }

    private fun showCertificate(certificate: WorkerCertificate) {
        // Validity is checked first, so a valid certificate opens degree details whatever its
        // status. An INVALID one reopens capture with its own document type, which is empty when
        // that type is null.
        if (certificate.isCertificateValid) {
            val degree = degreeConverter(certificate)
            navigationStream.postDeepLinkRequest(deepLinkFactory.degreeDetails(degree))
        } else if (certificate.status == WorkerCertificate.Status.INVALID) {
            openDocumentCapture(certificate.certificate.documentType.orEmpty())
        } else if (certificate.status == WorkerCertificate.Status.TO_VERIFY) {
            certificateNavigator.openWorkerCertificate(certificate)
        } else {
            openCertificatePreview(certificate)
        }
    }

    private fun openCertificatePreview(certificate: WorkerCertificate) {
        // The rows are built even when the certificate has no document; in that case nothing is
        // posted and the preview does not open.
        val rows = pageBuilderPreviewDialog.build { buildCertificateRow(certificate, this) }
        certificate.document?.let {
            val navigationEvent = deepLinkFactory.documentPreview(
                it.id, it, certificate.certificate.title,
                listOf(
                    DocPreviewAction.Info(cellList = rows),
                ),
            )
            navigationStream.postDeepLinkRequest(navigationEvent)
        }
    }

    private fun buildCertificateRow(certificate: WorkerCertificate, builder: CertificateRowsPageBuilder.RowsBuilderScope) {
        // One section holds the document row and then the date row, in that order.
        builder.section { buildCertificateSection(certificate, this as CertificateRowsPageBuilder.RowsBuilderScope) }
    }

    private fun buildCertificateSection(
        certificate: WorkerCertificate,
        builder: CertificateRowsPageBuilder.RowsBuilderScope,
    ) {
        builder.createDocumentRow(certificate)
        builder.createDateRow(certificate)
    }

    private fun buildPageItems(pageOptional: Optional<WorkerCertificateAndDegreePage>, state: SubmitUiModel): List<Cell> {
        // Example: isLoading false but no page received yet still gives true, so the loader shows
        // instead of content.
        val showWaitingPlaceholder = (state.isLoading || pageOptional.isAbsent())
        return pageBuilder.build { buildPage(state, showWaitingPlaceholder, pageOptional, this@CertificateListViewModel, this) }
    }

    private fun buildPage(
        state: SubmitUiModel,
        showWaitingPlaceholder: Boolean,
        pageOptional: Optional<WorkerCertificateAndDegreePage>,
        viewModel: CertificateListViewModel,
        builder: CertificateListPresenter.CertificateCellFactory,
    ) {
        builder
            .apply {
                // A loading error wins over the loader, and the loader wins over content. The else
                // branch calls get() only when a page is present, because an absent page sends the
                // build to the loader branch.
                when {
                    state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                    showWaitingPlaceholder -> loaderCell()
                    else -> {
                        if (pageOptional.get().sections.isEmpty()) {
                            emptyState(viewModel.isDrivingLicence)
                        } else {
                            val page = pageOptional.get()
                            // Content order: info blocs first, then one titled section for each
                            // page section in page order, then the call-to-action cell last.
                            blocInfoSection { buildBlocInfoSection(page, this as CertificateListPresenter.CertificateCellFactory) }
                            for (pageSection in page.sections) {
                                buildSection(sectionTitleCell(pageSection.title)) { buildSection(pageSection, this as CertificateListPresenter.CertificateCellFactory) }
                            }
                            createCtaDummy()
                        }
                    }
                }
            }
    }

    private fun buildSection(
        section: WorkerCertificateAndDegreePageSection,
        builder: CertificateListPresenter.CertificateCellFactory,
    ) {
        builder
            .apply {
                // Adds one certificate cell for each entry, in the order the section gives them.
                for (certificate in section.content) {
                    createCertificateCell(certificate)
                }
            }
    }

    private fun buildBlocInfoSection(
        page: WorkerCertificateAndDegreePage,
        builder: CertificateListPresenter.CertificateCellFactory,
    ) {
        builder
            .apply {
                // Adds one info cell for each bloc on the page.
                for (info in page.blocs) {
                    blocInfoCell(info)
                }
            }
    }
}
