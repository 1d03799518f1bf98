/*
 * Turns a contract tree page into a list of screen cells and sends the user's cell clicks to
 * navigation and analytics. Each Refresh on the UI event stream, plus one at startup, reloads the
 * page for the tree id from the saved arguments. A newer Refresh cancels a load still in flight.
 * The loaded page, or its absence, is combined with the loading state from stateStream() and
 * rebuilt by pageBuilder into the list that pageLiveData exposes. A ContractChangedEvent from the
 * app stream shows the loader and emits a Refresh after a delay, so it goes down the same reload
 * path.
 */
package app.contract.tree

import app.contract.tree.ContractTreeBuilder.SectionBuilder
import app.jalvevex.events.ContractChangedEvent
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.ContractCellAction
import com.soldania.core.data.model.contract.tree.ContractTreeViewPage
import com.soldania.core.data.model.contract.tree.ContractTreeViewSection
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.analytics.feature.ContractTracker
import com.soldania.uikit.model.cell.card.ContractCardCell.DividerType
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import contract.ContractCellEvent
import contract.ContractCellEvent.ContractCellClick
import contract.ContractCellEvent.Refresh
import contract.ContractCellEvent.RetryLoadClick
import contract.navigation.ContractCellActionHandler
import format.LoggedMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import usecase.GetContractTreeViewPageUseCase

class ContractTreeViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val appEventStream: EventRelay,
    private val pageBuilder: ContractTreeBuilder,
    private val getContractTreeViewPageUseCase: GetContractTreeViewPageUseCase,
    private val uiEventHelper: ContractCellActionHandler,
    private val contractTracker: ContractTracker
) : StateViewModel() {
    /**
     * Shared by page reloads, retries and click handling. observeAppEvents also emits Refresh into
     * it.
     */
    val uiEventStream = uiEventStreamFactory.create()
    /**
     * Holds the navigation arguments; treeViewId is read on every load, so every reload fetches
     * the same tree.
     */
    private val stateStore = ContractTreeFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this must first be read from a single thread.
     */
    val pageLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { stateFlow.toLiveData() }

    /**
     * Only Refresh events start a load, and startWithItem supplies the first one without any UI
     * event. The loading update is submitted on the main thread before each request.
     */
    private val pageFlow = uiEventStream.events
        .filter(ContractLoadedFilter)
        .startWithItem(Refresh)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
        .switchMap { getContractTreeViewPageUseCase(stateStore.treeViewId).cast(ContractTreeViewPage::class.java) }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(PageTrackingConsumer(contractTracker))
        .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        // A failed load is retried once the user asks for it
        .retryWhen(RetryOnErrorMapper(uiEventStream.events))
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * combineLatest emits nothing until every source has emitted, so the empty Optional lets the
     * loader render before any page arrives. distinctUntilChanged skips rebuilding when the cell
     * list is equal to the last one.
     */
    private val stateFlow = Observable.combineLatest(
        pageFlow.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        BiFunction<Optional<ContractTreeViewPage>, SubmitUiModel, List<Any>> { page, state -> buildContractPages(page, state) }
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    init {
        observeAppEvents()
        observeUiEvents()
    }

    private fun buildContractPages(
        page: Optional<ContractTreeViewPage>,
        state: SubmitUiModel
    ): List<Any> {
        // An absent page counts as loading even when the state says otherwise. Example: at startup
        // the Optional is empty, so a loader cell is built.
        val isLoading = state.isLoading || page.isAbsent()
        return pageBuilder.build { buildPageContent(state, isLoading, page) }
    }

    private fun ContractTreeBuilder.SectionBuilder.buildPageContent(
        state: SubmitUiModel,
        isLoading: Boolean,
        page: Optional<ContractTreeViewPage>
    ) {
        // The error message wins over the loader. page.get() is reached only when the page is
        // present, because an absent page makes isLoading true.
        when {
            state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)

            isLoading -> loaderCell()

            else -> page.get().run {
                // The bloc info section is always opened, but it gets a cell only when blocInfo is
                // non-null.
                blocInfoSection(floating = false) {
                    (this as SectionBuilder).buildBlocInfoSection(blocInfo)
                }
                // Builds one section per page section, in the page's order.
                sections.forEach { section ->
                    section { (this as SectionBuilder).buildContractTreeSection(section) }
                }
            }
        }
    }

    private fun SectionBuilder.buildBlocInfoSection(blocInfo: DSBlocInfo?) {
        blocInfo?.let { blocInfoCell(it) }
    }

    private fun SectionBuilder.buildContractTreeSection(section: ContractTreeViewSection) {
        // Example: with three contracts, indexes 0, 1 and 2 get BOTTOM, MIDDLE and TOP. A single
        // contract is both first and last, and the first branch gives it BOTTOM. An empty section
        // adds no cells.
        section.sectionContent.forEachIndexed { index, contract ->
            val dividerType = when (index) {
                0 -> DividerType.BOTTOM
                section.sectionContent.lastIndex -> DividerType.TOP
                else -> DividerType.MIDDLE
            }
            contractCardCell(index, contract, dividerType)
        }
    }


    /**
     * The loader is shown as soon as the event arrives. switchMap restarts the 5-second timer on
     * each new event, so a burst of changes yields one Refresh, 5 seconds after the last one.
     */
    private fun observeAppEvents() {
        appEventStream.events
            .filter(ContractEventFilter)
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
            .switchMap(DelayAfterEventMapper)
            .subscribeBy(
                onNext = { uiEventStream.emit(Refresh) }
            ).addTo(disposables)
    }

    /**
     * throttleFirst keeps the first click and drops others within 500 ms. The two subscriptions
     * throttle separately.
     */
    private fun observeUiEvents() {
        uiEventStream.events
            .filter(ButtonEventFilter)
            .map(ButtonEventMapper)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = ::handleContractAction)
            .addTo(disposables)

        uiEventStream.events
            .filter(ActionEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ContractCellEvent.BottomSheetDialogClick) {
                    uiEventHelper.requestSignature(event.contractCell, event.signatureLink)
                }
            }
            .addTo(disposables)
    }

    /**
     * Tracking runs before the action is handled, so the click is recorded even if handling fails.
     */
    private fun handleContractAction(event: ContractCellClick) {
        trackContractCell(event.payload)
        uiEventHelper.handleAction(event.payload)
    }

    private fun trackContractCell(contractCell: ContractCell) {
        val action = contractCell.action
        // A missing action, or a type outside these three, is tracked with a null action type.
        val actionType = when (action?.type) {
            ContractCellAction.ContractActionType.SIGNATURE -> ContractTracker.ContractActionType.SIGNATURE
            ContractCellAction.ContractActionType.PREVIEW -> ContractTracker.ContractActionType.PREVIEW
            ContractCellAction.ContractActionType.TREE_VIEW -> ContractTracker.ContractActionType.TREE_VIEW
            else -> null
        }
        // Maps all four statuses with no else branch.
        val contractStatusType = with(contractCell.status) {
            when (this) {
                ContractCell.ContractStatus.TO_SIGN -> ContractTracker.ContractStatusType.TO_SIGN
                ContractCell.ContractStatus.PROCESSING -> com.soldania.feature.analytics.feature.ContractTracker.ContractStatusType.PROCESSING
                ContractCell.ContractStatus.SIGNED -> com.soldania.feature.analytics.feature.ContractTracker.ContractStatusType.SIGNED
                ContractCell.ContractStatus.ERROR -> com.soldania.feature.analytics.feature.ContractTracker.ContractStatusType.ERROR
            }
        }
        // The modal flag is false when the cell has no action.
        contractTracker.trackContractAction(actionType, contractStatusType, action?.signatureAmendmentModal == true)
    }

    /**
     * Runs for each loaded page on the main thread, before the loading state is reported.
     */
    private class PageTrackingConsumer(
        private val tracker: ContractTracker
    ) : Consumer<ContractTreeViewPage> {
        override fun accept(t: ContractTreeViewPage) {
            tracker.trackTreeViewPage(t)
        }
    }

    /**
     * Passes only Refresh, which is the sole trigger for pageFlow loads.
     */
    private object ContractLoadedFilter : Predicate<Any> {
        override fun test(it: Any) = it is Refresh
    }

    /**
     * Each error becomes a stream of RetryLoadClick events, and the first one resubscribes the
     * page flow. Errors are never retried on their own.
     */
    private class RetryOnErrorMapper(
        private val events: Observable<Any>
    ) : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(errorStream: Observable<Throwable>) =
            errorStream.flatMap(ErrorToRetryMapper(events))

        private class ErrorToRetryMapper(
            private val events: Observable<Any>
        ) : Function<Throwable, ObservableSource<Any>> {
            override fun apply(it: Throwable) = events.filter(RetryEventFilter)

            private object RetryEventFilter : Predicate<Any> {
                override fun test(event: Any) = event is RetryLoadClick
            }
        }
    }

    private object ContractEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is ContractChangedEvent
    }

    private object DelayAfterEventMapper :
        Function<Any, ObservableSource<Long>> {
        /**
         * Emits a single value after 5 seconds, which observeAppEvents turns into one Refresh.
         */
        override fun apply(it: Any) = Observable.timer(5, TimeUnit.SECONDS)
    }

    private object ActionEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is ContractCellEvent.BottomSheetDialogClick
    }

    private object ButtonEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is ContractCellClick
    }

    private object ButtonEventMapper : Function<Any, ContractCellClick> {
        /**
         * Relies on ButtonEventFilter running first. Any other event type here would throw
         * ClassCastException.
         */
        override fun apply(it: Any): ContractCellClick = (it as ContractCellClick)
    }
}
