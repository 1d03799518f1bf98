/*
 * Drives the contract list screen from the history action in the navigation arguments. A Refresh
 * event loads a page, and that page is combined with the loading state to build the row cells and
 * to supply the title. A contract-change event from the wider app shows a loading state and then
 * asks for a refresh after five seconds. Cell clicks and bottom-sheet clicks are throttled and
 * passed to the action handler, and cell clicks are tracked first.
 */
package contract.list

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.contract.ContractCell
import com.soldania.core.data.model.contract.ContractCellAction
import com.soldania.core.data.model.contract.list.ContractListPage
import com.soldania.core.data.model.contract.list.ContractListSection
import com.soldania.feature.analytics.feature.ContractTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import usecase.ContractHistoryUseCase
import app.contract.list.ContractListEvent
import contract.navigation.ContractCellActionHandler
import format.LoggedMapper
import app.jalvevex.events.ContractChangedEvent
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import rx.extensions.RxOperators
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ContractListViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    savedStateHandle: SavedStateHandle,
    private val appEventStream: EventRelay,
    private val pageBuilder: ContractListPageBuilder,
    private val getContractListPageUseCase: ContractHistoryUseCase,
    private val uiEventHelper: ContractCellActionHandler,
    private val contractTracker: ContractTracker
) : StateViewModel() {

    /**
     * The screen emits its events into this relay, and pageStream and both click handlers filter
     * it by event type.
     */
    public val uiEventStream = uiEventStreamFactory.create()
    /**
     * Read once at construction, so a missing or null argument makes the view model fail to build.
     */
    private val args = ContractListFragmentArgs.fromSavedStateHandle(savedStateHandle)

    private fun buildPages(
        contractListPageOptional: Optional<ContractListPage>,
        state: SubmitUiModel
    ): List<*> {
        // While a load is in progress the loader is shown even if an earlier page is still held.
        val isPageInvalid = state.isLoading || contractListPageOptional.isAbsent()

        return pageBuilder.build {
            buildPageContent(
                state,
                isPageInvalid,
                contractListPageOptional,
                this
            )
        }
    }

    private fun buildPageContent(
        state: SubmitUiModel,
        isPageInvalid: Boolean,
        contractListPageOptional: Optional<ContractListPage>,
        contractListSectionBuilder: ContractListPageBuilder.ContractListSectionBuilder
    ): Unit = contractListSectionBuilder.run {
        // An error wins over loading, which wins over content; when a loading error is present,
        // the error message is shown even if the state is also loading.
        when {
            state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
            isPageInvalid                  -> loaderCell()
            else                           -> {
                // get() cannot fail here because isPageInvalid is false only when the optional is
                // present.
                val page = contractListPageOptional.get()
                val sections = page.sections
                for (section in sections) {
                    // Each page section becomes a RAW section with the default divider, and a
                    // title cell is added only when the section has a title.
                    this.buildSection(
                        titleCell = section.sectionTitle?.let { sectionTitleCell(it) },
                        sectionType = SectionType.RAW,
                        dividerType = DividerType.DEFAULT,
                        sectionBuilder = { buildSectionCards(section, this as ContractListPageBuilder.ContractListSectionBuilder) }
                    )
                }
            }
        }
    }

    private fun buildSectionCards(
        section: ContractListSection,
        contractListSectionBuilder: ContractListPageBuilder.ContractListSectionBuilder
    ): Unit = contractListSectionBuilder.run {
        section.sectionContent.forEachIndexed { index, contract ->
            addContractCard(index, contract)
        }
    }

    /**
     * Lazy because stateStream20 is declared further down and is not yet set while the earlier
     * properties initialise; by the time this is first read, construction has finished. NONE skips
     * locking, so this must not be read from several threads at once.
     */
    public val pageLiveData: LiveData<List<*>> by lazy(LazyThreadSafetyMode.NONE) {
        val liveData = stateStream20.toLiveData()
        // Seeds the live data only when an initial value is given
        val initialValue: List<*>? = null
        if (initialValue != null) {
            MediatorLiveData<List<*>>().apply {
                value = initialValue
                addSource(liveData) { value = it }
            }
        } else {
            liveData
        }
    }

    public val titleLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        // A new title is emitted after every successful page load.
        val liveData = pageStream.map { it.title }.toLiveData()
        // Seeds the live data only when an initial value is given
        val initialValue: String? = null
        if (initialValue != null) {
            MediatorLiveData<String>().apply {
                value = initialValue
                addSource(liveData) { value = it }
            }
        } else {
            liveData
        }
    }

    /**
     * The first load runs on subscription with no event needed, because a Refresh is prepended.
     * switchMap drops an unfinished load when a newer Refresh arrives. replay(1) with
     * autoConnect(1) connects on the first subscriber and gives later subscribers the last page.
     * The connection is added to disposables, so it ends with the view model.
     */
    private val pageStream = uiEventStream.events
            .filter { it is ContractListEvent.Refresh }
            .startWithItem(ContractListEvent.Refresh)
            .switchMap {
                // The cast makes the stream fail if the use case emits anything other than a
                // ContractListPage.
                getContractListPageUseCase.invoke(args.historyAction).cast(ContractListPage::class.java)
            }
            .observeOn(Schedulers.computation())
            .doOnNext {
                // Cards are counted across all sections; for example, sections with 2 and 3 cards
                // give 5.
                val contentCount = it.sections.flatMap { section -> section.sectionContent }.size
                contractTracker.trackHistoryCellClick(contentCount, args.historyAction)
            }
        .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
        .let { stream ->
            // A failed load is retried once the user asks for it
            val retryEvents = uiEventStream.events
            // After an error, the next RetryLoadClick resubscribes the chain above. The prepended
            // Refresh then starts a new load, and a retry click sent before the error has no
            // effect.
            stream.retryWhen { errors ->
                errors.flatMap {
                    retryEvents.filter { event -> event is ContractListEvent.RetryLoadClick }
                }
            }
        }
        .replay(1)
        .autoConnect(1, RxOperators.disposableConsumer(disposables))

    /**
     * combineLatest emits only after both sources have emitted, so the empty optional lets the
     * loader be built before the first page arrives. distinctUntilChanged then drops cell lists
     * that are equal to the previous one.
     */
    private val stateStream20 = Observable.combineLatest(
        pageStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        ::buildPages
    )
        .subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, RxOperators.disposableConsumer(disposables))

    private fun observeAppEvents() {
        // Every contract change shows the loading state at once. switchMap restarts the
        // five-second timer on each new change, so changes at 0 s and 3 s lead to a single refresh
        // at 8 s.
        appEventStream.events
            .filter { it is ContractChangedEvent }
            .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
            .switchMap { Observable.timer(5L, TimeUnit.SECONDS) }
            .subscribeBy { emitRefresh(it) }
            .addTo(disposables)
    }

    private fun observeUiEvents() {
        // throttleFirst passes the first click and drops any further clicks in the following 500
        // ms.
        uiEventStream.events
            .filter { it is ContractListEvent.ContractCellClick }
            .map { it as ContractListEvent.ContractCellClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy { handleCellClick(it) }
            .addTo(disposables)
        uiEventStream.events
            .filter { it is ContractListEvent.BottomSheetDialogClick }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                // This check gives the smart cast needed to read contractCell and signatureLink.
                if (it is ContractListEvent.BottomSheetDialogClick) {
                    uiEventHelper.requestSignature(it.contractCell, it.signatureLink)
                }
            }
            .addTo(disposables)
    }

    private fun handleCellClick(event: ContractListEvent.ContractCellClick): Unit {
        // The click is tracked before the action is handled.
        trackCellAction(event.payload)
        uiEventHelper.handleAction(event.payload)
    }

    private fun trackCellAction(contractCell: ContractCell) {
        // The tracked action is null when the cell has no action or its type is not one of the
        // three listed.
        val actionType = when (contractCell.action?.type) {
            ContractCellAction.ContractActionType.SIGNATURE -> ContractTracker.ContractActionType.SIGNATURE
            ContractCellAction.ContractActionType.PREVIEW   -> ContractTracker.ContractActionType.PREVIEW
            ContractCellAction.ContractActionType.TREE_VIEW -> ContractTracker.ContractActionType.TREE_VIEW
            else                                            -> null
        }
        // This has no else branch, so it must cover every status value to compile.
        val status = when (contractCell.status) {
            ContractCell.ContractStatus.TO_SIGN    -> ContractTracker.ContractStatusType.TO_SIGN
            ContractCell.ContractStatus.PROCESSING -> ContractTracker.ContractStatusType.PROCESSING
            ContractCell.ContractStatus.SIGNED     -> ContractTracker.ContractStatusType.SIGNED
            ContractCell.ContractStatus.ERROR      -> ContractTracker.ContractStatusType.ERROR
        }

        contractTracker.trackContractActionView(actionType, status)
    }

    /**
     * Only the timer's tick matters here; its value is ignored.
     */
    private fun emitRefresh(it: Long) {
        uiEventStream.emit(ContractListEvent.Refresh)
    }

    /**
     * Placed after all the property initialisers, so the streams and relays exist when these
     * subscriptions start.
     */
    init {
        observeAppEvents()
        observeUiEvents()
    }

}
