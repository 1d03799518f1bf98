/*
 * Builds the contracts home screen as a list of cells from a page that is loaded on start, on each
 * refresh event and on retry after a failure. Refresh and retry events from the screen flow
 * through uiEventStream into pageStream. Its pages are combined with the base view model's
 * stateStream() output in stateStream, turned into cells by buildItemsFor and exposed as liveData.
 * App-wide events trigger delayed or deferred refreshes, and the throttled click streams navigate,
 * request signatures or handle cell actions.
 */
package app.contract.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.contract.domain.GetContractPageUseCase
import app.contract.event.ContractEvent
import rx.extensions.disposableConsumer
import rx.extensions.RxOperators.bufferBetween
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.core.rx.invokeToObservable
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.StateUpdate
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.ContractCellAction
import com.soldania.core.data.model.contract.home.ContractPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.ContractTracker
import com.soldania.feature.analytics.feature.CoreCommonTracker
import format.LoggedMapper
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ContractChangedEvent
import app.jalvevex.events.RefreshEvent
import contract.navigation.ContractCellActionHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

class ContractHomeViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val appEventStream: EventRelay,
    private val pageBuilder: ContractCellFactory,
    private val getContractPageUseCase: GetContractPageUseCase,
    private val coreCommonTracker: CoreCommonTracker,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val uiEventHelper: ContractCellActionHandler,
    private val contractTracker: ContractTracker
) : StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * The delegate runs once on first access, without synchronization. It reads stateStream, which
     * is declared further down, so it is only valid after construction has finished.
     */
    val liveData: LiveData<List<*>> by lazy(LazyThreadSafetyMode.NONE) {
        val source = stateStream.toLiveData()
        val initialValue: List<*>? = null
        if (initialValue != null) {
            MediatorLiveData<List<*>>().apply {
                value = initialValue
                addSource(source) { value = it }
            }
        } else {
            source
        }
    }

    /**
     * Declared before stateStream because that property reads it during construction and would
     * otherwise see null.
     */
    private val pageStream: Observable<ContractPage> = uiEventStream.events
        .filter { it is ContractEvent.Refresh }
        .startWithItem(ContractEvent.Refresh)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
        .switchMap { getContractPageUseCase.invokeToObservable().cast(ContractPage::class.java) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(contractTracker::trackContractPage)
        .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        .let { upstream ->
            val retryClicks = uiEventStream.events
            // After an error the chain waits for a RetryLoadClick and then resubscribes upstream,
            // which replays the initial Refresh and loads again.
            upstream.retryWhen { errors ->
                errors.flatMap {
                    retryClicks.filter { it is ContractEvent.RetryLoadClick }
                }
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * startWithEmptyOptional lets combineLatest emit a loader before any page exists.
     * distinctUntilChanged skips rebuilt lists that equal the previous one.
     */
    private val stateStream: Observable<List<*>> = Observable.combineLatest<Optional<ContractPage>, SubmitUiModel, List<*>>(
        pageStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildItemsFor
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Branches are checked in order, so the flag and error states override loading. For example,
     * with isLoading false and no page yet, isAbsent makes isLoading true and a loader cell is
     * shown. The later get() calls are reached only when a page is present.
     */
    private fun buildItemsFor(contractPageOptional: Optional<ContractPage>, state: SubmitUiModel) =
        pageBuilder.build {
            val isLoading = state.isLoading || contractPageOptional.isAbsent()
            when {
                state.isFlag2048Set -> addSpacer()
                state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
                isLoading -> loaderCell()
                contractPageOptional.get().sections.isEmpty() -> {
                    // Runs on every rebuild that sees an empty page, not once per load.
                    coreCommonTracker.trackEmptyStateView(CoreCommonTracker.EmptyStatePage.CONTRACTS)
                    addPlaceholder()
                }
                else -> {
                    val page = contractPageOptional.get()
                    addWrappedTitle(page.title)
                    blocInfoSection(floating = false) {
                        // The builder receiver is cast to reach blocInfoCell, and a null blocInfo
                        // adds no cell.
                        page.blocInfo?.let { (this as ContractCellFactory.ContractSectionBuilder).blocInfoCell(it) }
                    }
                    page.sections.forEach { section ->
                        addContractSection(section) {
                            // The card's position within its section is passed along with each
                            // card.
                            section.sectionContent.forEachIndexed { index, cardContract ->
                                addContractCard(index, cardContract)
                            }
                        }
                    }
                }
            }
        }

    init {
        subscribeRefreshEvents()
        subscribeTrackingEvents()
    }
    private fun subscribeRefreshEvents() {
        appEventStream.events
            .filter { it is ContractChangedEvent }
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
            .switchMap {
                // switchMap restarts the timer on each new change event. Three changes one second
                // apart therefore cause a single Refresh five seconds after the last one.
                Observable.timer(5L, TimeUnit.SECONDS)
            }
            .subscribeBy { uiEventStream.onNext(ContractEvent.Refresh) }
            .addTo(disposables)

        val displayStateChanges = uiEventStream.events
            .filter { it is ContractEvent.ScreenDisplayStateChange }
            .map { it as ContractEvent.ScreenDisplayStateChange }
        val refreshRequests = appEventStream.events
            .filter { it is RefreshEvent }
        val hiddenStates = displayStateChanges.filter { !it.displayed }
        // Buffers refresh requests received while the screen is hidden until it is displayed again
        bufferBetween(refreshRequests, hiddenStates) {
            displayStateChanges.filter { it.displayed }
        }
            .subscribeBy {
                // Empty buffers are ignored. Any non-empty buffer yields exactly one Refresh, so
                // three requests while hidden produce one warning with the count 3 and one reload.
                if (it.isNotEmpty()) {
                    Timber.w(
                        "Contract home refresh requested %s times",
                        it.size
                    )
                    uiEventStream.onNext(ContractEvent.Refresh)
                }
            }
            .addTo(disposables)
    }

    private fun subscribeTrackingEvents() {
        // Each click stream uses throttleFirst, which passes the first click and drops repeats
        // within the following 500 ms.
        uiEventStream.events
            .filter { it is ContractEvent.HistorySeeAllClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The filter already guarantees the type, and this check only narrows it for the
                // compiler.
                if (it is ContractEvent.HistorySeeAllClick) {
                    navigationStream.postDeepLinkRequest(
                        deepLinkFactory.contractsHistoryDeepLink()
                    )
                }
            }
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ContractEvent.ContractCellClick }
            .map { it as ContractEvent.ContractCellClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy {
                // Tracking happens before the action handler runs, so the click is recorded even
                // if handling navigates away.
                trackCellAction(it.payload)
                uiEventHelper.handleAction(it.payload)
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is ContractEvent.BottomSheetDialogClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is ContractEvent.BottomSheetDialogClick) {
                    uiEventHelper.requestSignature(
                        it.contractCell,
                        it.signatureLink
                    )
                }
            }
            .addTo(disposables)
    }

    private fun trackCellAction(cell: ContractCell) {
        // A missing action, or a type with no tracker equivalent, is reported as a null type.
        val type = when (cell.action?.type) {
            ContractCellAction.ContractActionType.SIGNATURE -> ContractTracker.ContractActionType.SIGNATURE
            ContractCellAction.ContractActionType.PREVIEW -> ContractTracker.ContractActionType.PREVIEW
            ContractCellAction.ContractActionType.TREE_VIEW -> ContractTracker.ContractActionType.TREE_VIEW
            else -> null
        }
        // This when has no else branch, so it must cover every ContractStatus value, and adding a
        // status requires a new branch here.
        val contractStatusType = when (cell.status) {
            ContractCell.ContractStatus.TO_SIGN -> ContractTracker.ContractStatusType.TO_SIGN
            ContractCell.ContractStatus.PROCESSING -> ContractTracker.ContractStatusType.PROCESSING
            ContractCell.ContractStatus.SIGNED -> ContractTracker.ContractStatusType.SIGNED
            ContractCell.ContractStatus.ERROR -> ContractTracker.ContractStatusType.ERROR
        }
        contractTracker.trackContractActionClick(type, contractStatusType)
    }

}
