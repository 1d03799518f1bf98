/*
 * Drives the salary estimate detail screen for the cell id in its navigation arguments. Clicks and
 * refreshes arrive on [uiEvents]; each refresh loads the page into [pageStream]. [sectionsStream]
 * combines that page with the base class's state stream into row lists, and both are exposed as
 * LiveData. The dispute CTA opens a link, and the acknowledge CTA sends the ack and then goes
 * back. Message events on the app stream, buffered from a hide to the next show, open the dispute
 * dialog and reload.
 */
package salary

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay as EventStream
import app.jalvevex.events.MessageEvent
import app.jalvevex.events.sendBackPressed
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailPage
import com.soldania.core.data.model.finance.fenravan.detail.SalaryEstimationDetailSection
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.fenravan.android.dialog.SalaryEstimationDetailDisputeDialog
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import events.model.IdentifiedEvent
import events.model.SalaryEstimationDetailPageUseCase
import feedback.message.UserMessenger
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import timber.log.Timber
import rx.extensions.disposableConsumer
import rx.extensions.bufferBetween
import io.reactivex.rxjava3.kotlin.ofType as filterIsInstance
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import tracking.SalaryEstimationTracking
import ui.event.UiEvent
import app.ui.row.RowItem as Section

class SalaryEstimationDetailViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventStream.Factory,
    /**
     * Global app events stream
     */
    private val appEventStream: EventStream,
    private val pageBuilder: SalaryEstimationDetailPresenter,
    private val getSalaryEstimationDetailPageUseCase: SalaryEstimationDetailPageUseCase,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val disputeDialogFactory: SalaryEstimationDetailDisputeDialog.DisputeDialogFactory,
    private val salaryEstimationTracker: SalaryEstimationTracking,
    private val sendSalaryEstimationDetailAckUseCase: IdentifiedEvent,
    private val headsUpStream: UserMessenger
) : StateViewModel() {

    /**
     * Read once; every load, tracking call, dialog, link and ack uses this id.
     */
    private val detailId: String =
        SalaryEstimationDetailFragmentArgs.fromSavedStateHandle(savedStateHandle).salaryCellId
    val uiEvents: EventStream = uiEventStreamFactory.create()

    /**
     * Lazy because Kotlin runs property initializers in declaration order: read eagerly here,
     * sectionsStream would still be null. NONE takes no lock, so read this from one thread only.
     */
    val sectionsLiveData: LiveData<List<Section>> by lazy(LazyThreadSafetyMode.NONE) {
        sectionsStream.toLiveData()
    }

    val titleLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        pageStream.map { it.title }.toLiveData()
    }

    /**
     * Each Refresh cancels the load in flight through switchMap, and startWithItem makes the first
     * subscription load at once. After a failure, retryWhen resubscribes on a RetryLoadClick,
     * which replays that first Refresh and so loads again. replay(1) shares one load among all
     * subscribers and hands late subscribers the latest page.
     */
    private val pageStream: Observable<SalaryEstimationDetailPage> = uiEvents.events
        .filterIsInstance<UiEvent.Refresh>()
        .startWithItem(UiEvent.Refresh.INSTANCE)
        .switchMap { getSalaryEstimationDetailPageUseCase(detailId) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { salaryEstimationTracker.trackRubricsViewed(detailId, it) }
        .reportLoadingState(
            12,
            errorMessageMapper = errorMessageMapper
        )
        .retryWhen { errors ->
            errors.flatMap {
                uiEvents.events.filterIsInstance<UiEvent.RetryLoadClick>()
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * The page starts as an empty Optional, so a loader row is built before the first page
     * arrives. Each new page or state rebuilds the whole list, and distinctUntilChanged drops a
     * rebuild equal to the last one.
     */
    private val sectionsStream = Observable
        .combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            { page, state -> buildSections(page, state) }
        )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * This block sits after the stream properties, which these calls read. The withLatestFrom in
     * subscribeToEvents is pageStream's first subscriber, so autoConnect starts the first load as
     * the view model is built.
     */
    init {
        subscribeToPageRequests()
        subscribeToEvents()
    }

    private fun subscribeToPageRequests() {
        val displayStateChangeUiEventStream = uiEvents.events
            .filterIsInstance<UiEvent.ScreenDisplayStateChange>()
        // Only MessageEvents count. They are buffered from a change to not displayed until the
        // next change to displayed, and each buffer reaches handleRefreshRequested as one list.
        appEventStream.events
            .filter { it is MessageEvent }
            // Groups message events by screen display state changes
            .bufferBetween(
                openingIndicator = displayStateChangeUiEventStream
                    .filter { it.displayed().not() },
                closingIndicator = { displayStateChangeUiEventStream.filter { it.displayed() } }
            )
            .subscribeBy(onNext = ::handleRefreshRequested)
            .addTo(disposables)
    }

    /**
     * A non-empty buffer of any size opens one dispute dialog and posts one Refresh; an empty one
     * does nothing. For example, three messages log 3 but still reload once.
     */
    private fun handleRefreshRequested(events: List<*>) {
        if (events.isNotEmpty()) {
            Timber.w("FenraVanDetail refresh requested %s times", events.size)
            // Open the dispute dialog and reload the page
            navigationStream.postEvent(
                event = NavigationEvent.dialog(
                    disputeDialogFactory.create(
                        disputeId = detailId,
                        comeFromHistory = false
                    )
                )
            )
            uiEvents.onNext(UiEvent.Refresh.INSTANCE)
        }
    }

    private fun subscribeToEvents() {
        // Taps within 500 ms of an accepted tap are dropped, and withLatestFrom drops any tap made
        // before a page has loaded.
        uiEvents.events
            .filterIsInstance<UiEvent.CtaDisputeClick>()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream) { _, page ->
                page
            }
            .subscribeBy(onNext = ::openDeepLink)
            .addTo(disposables)

        uiEvents.events
            .filterIsInstance<UiEvent.CtaAckClick>()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream) { _, page ->
                page
            }
            .subscribeBy(onNext = ::postAck)
            .addTo(disposables)

        uiEvents.events
            .filterIsInstance<UiEvent.BackClick>()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                appEventStream.sendBackPressed()
                navigationStream.postEvent(
                    event = NavigationEvent.back()
                )
            }
            .addTo(disposables)
    }

    private fun openDeepLink(page: SalaryEstimationDetailPage) {
        salaryEstimationTracker.trackRubricsOutlineCtaClick(detailId, page)
        val pendingResult = deepLinkFactory.buildFlagLink(detailId, false)
        navigationStream.postDeepLinkRequest(pendingResult)
    }

    /**
     * A failure is shown through [headsUpStream] and the screen stays open. Success goes to
     * onAckSuccess with the page that the tap saw.
     */
    private fun postAck(page: SalaryEstimationDetailPage) {
        sendSalaryEstimationDetailAckUseCase(IdentifiedEvent.IdPayload(detailId))
            .cast(Any::class.java)
            .reportSendingState()
            .subscribeBy(
                onError = { headsUpStream.showError(it) },
                onNext = { onAckSuccess(page, it) }
            )
            .addTo(disposables)
    }

    private fun onAckSuccess(page: SalaryEstimationDetailPage, ack: Any) {
        salaryEstimationTracker.trackRubricsCtaClick(detailId, page)
        // Leaves through the same throttled BackClick path as the back button, so the app stream
        // also hears a back press.
        uiEvents.onNext(UiEvent.BackClick.INSTANCE)
    }

    private fun buildSections(
        optionalPage: Optional<SalaryEstimationDetailPage>,
        state: SubmitUiModel
    ): List<Section> {
        // Loading also covers the time before the first page, which lets buildPageContent call
        // get() without checking that a page is present.
        val isLoading = state.isLoading || optionalPage.isAbsent()
        return pageBuilder.build { buildPageContent(state, isLoading, optionalPage, this) }
    }

    private fun buildPageContent(
        state: SubmitUiModel,
        isLoading: Boolean,
        optionalPage: Optional<SalaryEstimationDetailPage>,
        builder: SalaryEstimationDetailPresenter.Section
    ) {
        // A load error comes first, then loading, then content. For example, an error with no page
        // yet builds only the message row.
        if (state.hasContentLoadingError) {
            builder.createMessageState(message = state.contentLoadingErrorMessage)
        } else if (isLoading) {
            builder.loaderCell()
        } else {
            val page = optionalPage.get()
            // Rows come in this order: the optional info block, then one section per page section
            // with its optional title, and the CTA cell last.
            page.blocInfo?.let {
                builder.blocInfoSection { buildInfoSection(it, this as SalaryEstimationDetailPresenter.Section) }
            }
            page.sections.forEach { section ->
                builder.buildSection(
                    titleCell = section.sectionTitle?.let { builder.sectionTitleCell(it) },
                    sectionType = SectionType.RAW,
                    dividerType = DividerType.DEFAULT,
                    sectionBuilder = { buildSectionCells(section, this as SalaryEstimationDetailPresenter.Section) }
                )
            }
            // Either flag enables both buttons: isCtaEnabled true with isCtaSecondaryEnabled false
            // still gives true.
            val isCtaButtonEnabled = state.isCtaEnabled || state.isCtaSecondaryEnabled
            builder.createCtaCell(
                isCtaEnabled = isCtaButtonEnabled,
                isSending = state.isSending,
                isDisputeVisible = page.canDispute,
                isAcknowledgeVisible = page.canAcknowledge
            )
        }
    }

    private fun buildInfoSection(
        it: DSBlocInfo,
        builder: SalaryEstimationDetailPresenter.Section
    ) {
        builder.blocInfoCell(blocInfo = it)
    }

    private fun buildSectionCells(
        section: SalaryEstimationDetailSection,
        builder: SalaryEstimationDetailPresenter.Section
    ) {
        // The index restarts at 0 in each section, so the accessibility positions count within the
        // section.
        section.sectionContent.forEachIndexed { index, cell ->
            builder.createDetailRow(index, cell)
        }
    }
}
