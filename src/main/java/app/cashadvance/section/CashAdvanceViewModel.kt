/*
 * Drives the cash advance screen: it loads a CashAdvancePage through GetCashAdvancePageUseCase,
 * combines it with the loading and error state from StateViewModel, and turns the result into a
 * list of UI cells exposed as LiveData. View actions arrive on uiEventStream and are routed to
 * navigation, document capture, deep links and the tracker. Click handlers read the most recent
 * page from a replayed page stream, so they only act once a page has loaded. A flag set when
 * document capture starts is passed along on every later navigation to the ask screen.
 */
package app.cashadvance.section

import feature.cashadvance.event.CashAdvanceAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.melnenor.DocCaptureFlowHelper
import domain.GetCashAdvancePageUseCase
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RefreshEvent
import app.jalvevex.events.SuccessDialogDismissedEvent
import app.jalvevex.events.sendRefreshEvent
import app.resources.WithdrawalDetailsNavigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import timber.log.Timber
import app.cashadvance.CashAdvanceScreen
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.cashadvance2.CashAdvanceView
import presentation.usecase.FlowListHolder
import app.core.rx.invokeToObservable

internal class CashAdvanceViewModel(
    private val appEventStream: EventRelay,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: CashAdvanceSection,
    private val uiEventHelper: WithdrawalDetailsNavigator,
    private val errorMessageMapper: LoggedMapper<Throwable, String>,
    private val getCashAdvancePageUseCase: GetCashAdvancePageUseCase,
    private val cashAdvanceNavigator: CashAdvanceScreen,
    private val navigationStream: NavigationStream,
    private val docCaptureFlowHelper: DocCaptureFlowHelper,
    private val deepLinkFactory: DeepLinkFactory,
    private val tracker: CashAdvanceView,
    private val tutorialShouldShowModalUseCase: FlowListHolder
) : StateViewModel() {

    /**
     * Created once per view model. View actions and the Refresh actions this class forwards from
     * appEventStream all travel through it.
     */
    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Set to true by startDocCapture and never reset here. showCashAdvance receives its current
     * value on every navigation.
     */
    private var docCaptureStarted = false

    // The initial content is built eagerly, the live data itself only on first access
    val liveData: LiveData<List<Any>> by buildContent(Optional.empty(), SubmitUiModel.empty()).let { initialContent ->
        lazy(LazyThreadSafetyMode.NONE) {
            // The mediator is seeded with the eagerly built list, so observers get content before
            // the computation-thread stream emits. With an absent page that list is the loader,
            // unless the empty state reports an error.
            val source = contentStream.toLiveData()
            val mediator = MediatorLiveData<List<Any>>()
            mediator.setValue(initialContent)
            mediator.addSource(source) { mediator.setValue(it) }
            mediator
        }
    }
    /**
     * The next property reads this during construction, so the lazy block runs at init time.
     * uiEventStream must already be initialized when that happens.
     */
    private val sharedPageStream: Observable<CashAdvancePage> by lazy {
        createPageStream()
    }
    /**
     * replay(1) keeps the latest page for the withLatestFrom calls in subscribeUiEvents.
     * autoConnect(1) connects on the first subscriber and registers the connection in disposables.
     */
    private val pageStream = sharedPageStream.replay(1).autoConnect(1, disposableConsumer(disposables))
    /**
     * The page side starts with an empty Optional, so a cell list is produced before any page
     * arrives. distinctUntilChanged drops rebuilt lists that are equal to the previous one.
     */
    private val contentStream = Observable.combineLatest(
        pageStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildContent
    ).subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1).autoConnect(1, disposableConsumer(disposables))

    /**
     * Runs after the property initializers above, so pageStream exists before the handlers
     * subscribe to it.
     */
    init {
        subscribeEvents()
        subscribeUiEvents()
    }

    /**
     * Requests a decision for a single modal flow. Errors are logged and completed rather than
     * propagated, and each emission is cast unchecked to an Optional deep link builder.
     */
    private fun checkEngagementDialog() {
        val params = FlowListHolder.FlowList(listOf(UserModalFlow.WORKER_ENGAGEMENT_CASH_ADVANCE_REQUEST))
        tutorialShouldShowModalUseCase(params)
            .doOnError {
                Timber.d("Error can't display worker engagement cash advance dialog with: $it")
            }
            .onErrorComplete()
            .subscribeBy(
                onNext = { deeplink -> @Suppress("UNCHECKED_CAST") handleDeeplink(deeplink as Optional<DeepLink.Builder>) }
            )
            .addTo(disposables)
    }

    /**
     * An empty Optional means no modal should be shown, so nothing is posted.
     */
    private fun handleDeeplink(deeplink: Optional<DeepLink.Builder>) {
        if (deeplink.isPresent) {
            navigationStream.postDeepLinkRequest(deepLink = deeplink.get())
        }
    }

    private fun startDocCapture() {
        // The flag is set before launching, so a later IbanUploaded or ASK_ADVANCE navigation
        // reports that capture was started.
        docCaptureStarted = true
        docCaptureFlowHelper.launchDocCapture(documentType = "RIB")
            .addTo(disposables)
    }

    private fun navigateToAskCashAdvance(cashAdvancePage: CashAdvancePage) {
        cashAdvanceNavigator.showCashAdvance(cashAdvancePage, docCaptureStarted)
    }

    /**
     * Builds the page stream, which loads once immediately and again on each Refresh action.
     * switchMap discards an in-flight load when a newer Refresh arrives. On error, retryWhen waits
     * for a RetryLoadClick and then resubscribes, and startWithItem makes that resubscription load
     * at once. share() lets a single upstream serve every subscriber.
     */
    private fun createPageStream(): Observable<CashAdvancePage> {
        // Every new refresh will trigger a new page load at the source
        val refresh = uiEventStream.events
            .filter { it is CashAdvanceAction.Refresh }

        // Every new page emission will trigger emission consumers downstream
        return refresh
            .startWithItem(CashAdvanceAction.Refresh)
            .switchMap { getCashAdvancePageUseCase.invokeToObservable().cast(CashAdvancePage::class.java) }
            .observeOn(Schedulers.computation())
            .doOnNext(tracker::showCashAdvance)
            .reportLoadingState(
                1 shl 2, errorMessageMapper = errorMessageMapper
            )
            .retryWhen { errors ->
                errors.flatMap {
                    // Each error is mapped to the next retry clicks. Any emission from this inner
                    // stream triggers a resubscription.
                    uiEventStream.events.filter { event -> event is CashAdvanceAction.RetryLoadClick }
                }
            }
            .share()
    }

    /**
     * An error takes priority over loading. Loading covers both a running load and no page yet.
     * For example, a refresh with state.isLoading true shows the loader even though a page exists.
     */
    private fun buildContent(optional: Optional<CashAdvancePage>, state: SubmitUiModel): List<Any> {
        val isLoading = state.isLoading || optional.isAbsent()
        return pageBuilder.build {
            when {
                state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                isLoading -> loaderCell()
                else -> {
                    // Reaching this branch means isLoading is false, so the Optional is present.
                    val page = optional.get()
                    addCurrencyHeader(page.amountAvailable)
                    blocInfoSection { (this as CashAdvanceSection.SectionScope).addBlocInfoSection(page) }
                    // No CTA cell is shown for HELP, which is also the status that
                    // handlePageStatus ignores.
                    if (page.ctaStatus != CashAdvancePage.CtaStatus.HELP) {
                        addCtaCell()
                    }
                    // The edit mode of the title section follows the page's
                    // shouldHideSeeMoreButton.
                    addTitleSection(editMode = page.shouldHideSeeMoreButton) {
                        addHistorySection(page)
                    }
                }
            }
        }
    }

    private fun CashAdvanceSection.SectionScope.addBlocInfoSection(page: CashAdvancePage) {
        // A null blocInfo adds no cell.
        page.blocInfo?.let { blocInfoCell(blocInfo = it) }
    }

    private fun CashAdvanceSection.SectionScope.addHistorySection(page: CashAdvancePage) {
        // Each history entry becomes a cell along with its index. An empty history shows the
        // action row instead.
        if (page.cashAdvances.isNotEmpty()) {
            page.cashAdvances.forEachIndexed { index, cashAdvance ->
                addCashAdvanceCell(index, cashAdvance)
            }
        } else {
            addActionRow()
        }
    }

    private fun subscribeEvents() {
        // throttleFirst keeps only the first event in each 500 ms window. The is-check inside the
        // subscriber gives the smart cast.
        appEventStream.events.filter { it is RefreshEvent }
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                // Whenever a refresh request is sent by anyone, forward it to the view
                if (event is RefreshEvent) {
                    uiEventStream.post(CashAdvanceAction.Refresh)
                }
            }.addTo(disposables)
        appEventStream.events.filter { it is SuccessDialogDismissedEvent }
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is SuccessDialogDismissedEvent) {
                    // The dismissed dialog's deep link is compared, as a string, with the camera
                    // result URL. Only that dialog triggers the engagement modal check.
                    if (event.deepLink.toString() == deepLinkFactory.buildCameraResult().buildUrl()) {
                        checkEngagementDialog()
                    }
                }
            }.addTo(disposables)
    }

    private fun subscribeUiEvents() {
        // The event is swapped for the latest page. Clicks before the first page emits are
        // dropped.
        uiEventStream.events.filter { it is CashAdvanceAction.IbanUploaded }
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream, BiFunction { _, page -> page })
            .subscribeBy { navigateToAskCashAdvance(it) }
            .addTo(disposables)

        // CTA clicks are resolved against the latest page's status in handlePageStatus.
        uiEventStream.events.filter { it is CashAdvanceAction.CtaClick }
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .withLatestFrom(pageStream, BiFunction { _, page -> page })
            .subscribeBy { handlePageStatus(it) }
            .addTo(disposables)

        uiEventStream.events.filter { it is CashAdvanceAction.CashAdvanceClick }
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is CashAdvanceAction.CashAdvanceClick) {
                    // The tracker receives the number of amount detail entries before the details
                    // screen opens.
                    tracker.showError(event.cashAdvance.amountDetail.size)
                    uiEventHelper.showAmountDetails(event.cashAdvance.amountDetail)
                }
            }
            .addTo(disposables)

        uiEventStream.events.filter { it is CashAdvanceAction.HistorySeeAllClick }
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is CashAdvanceAction.HistorySeeAllClick) {
                    // See all leaves via the exit home deep link instead of opening a history
                    // screen here.
                    val deeplink = deepLinkFactory.buildExitHome()
                    navigationStream.postDeepLinkRequest(deeplink)
                }
            }
            .addTo(disposables)

        uiEventStream.events.filter { it is CashAdvanceAction.BackClick }
            .throttleFirst(THROTTLE_MS, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                // Whenever a back request is sent by the view
                // forward it to anyone interested
                if (event is CashAdvanceAction.BackClick) {
                    // The refresh event is sent before the back navigation is posted.
                    appEventStream.sendRefreshEvent()
                    navigationStream.postEvent(NavigationEvent.back())
                }
            }
            .addTo(disposables)
    }

    // region Page Status Handling ---------------------------------------------

    private fun handlePageStatus(page: CashAdvancePage) {
        // Tracking happens for every status, including HELP, which takes no further action.
        tracker.showCtaStatus(page.amountAvailable, page.ctaStatus)
        when (page.ctaStatus) {
            CashAdvancePage.CtaStatus.HELP -> {
            }
            CashAdvancePage.CtaStatus.ASK_ADVANCE -> navigateToAskCashAdvance(page)
            CashAdvancePage.CtaStatus.NEED_IBAN -> startDocCapture()
        }
    }

    companion object {
        /**
         * One throttle window applies to every event subscription in this class.
         */
        private const val THROTTLE_MS = 500L
    }
    // endregion Page Status Handling ------------------------------------------

}
