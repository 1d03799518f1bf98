/*
 * Drives the contract history screen from one stream of UI events: a page stream loads and reloads
 * the history, a tab stream follows the chosen tab, and a click handler tracks and navigates.
 * itemsStream combines the latest page, tab and loading state into row items through pageBuilder,
 * and liveStateValue exposes them as LiveData. Each derived stream replays its last value and
 * connects on its first subscriber, handing the connection to disposableConsumer(disposables).
 */
package com.soldania.feature.contract.history

import androidx.lifecycle.LiveData
import com.soldania.core.data.model.contract.history.ContractHistoryPage
import com.soldania.core.data.model.contract.history.ContractHistoryPageSection
import com.soldania.feature.analytics.feature.ContractTracker
import format.LoggedMapper
import contractevents.ContractHistoryEvent
import app.core.rx.invokeToObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import app.extensions.toLiveData
import app.contract.navigation.ContractHistoryListener
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional
import rx.extensions.mapToOptional
import app.jalvevex.events.EventRelay
import usecase.GetContractHistoryPageUseCase
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class ContractHistoryViewModel(
        uiEventStreamFactory: EventRelay.Factory,
        errorMessageMapper: LoggedMapper<Throwable, String>,
        private val pageBuilder: ContractHistoryPageBuilder,
        private val getContractHistoryPageUseCase: GetContractHistoryPageUseCase,
        private val contractNavigator: ContractHistoryListener,
        private val contractTracker: ContractTracker
) : StateViewModel() {

    /**
     * Every stream below filters this by event type: Refresh, ActionClick, PageSelected or
     * CellClick.
     */
    val eventStream = uiEventStreamFactory.create()

    /**
     * Lazy so itemsStream, declared further down, is set before the first read; NONE uses no
     * locking.
     */
    val liveStateValue: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        itemsStream.toLiveData()
    }

    /**
     * Loads once at start and again on each Refresh; switchMap drops a load still running when a
     * newer refresh arrives. Loading and error state is reported with messages from
     * errorMessageMapper, and replay(1) gives late subscribers the last page.
     */
    private val pageStream = eventStream.events
            .filter { it is ContractHistoryEvent.Refresh }
            .startWithItem(ContractHistoryEvent.Refresh)
            .switchMap { getContractHistoryPageUseCase.invokeToObservable().cast(ContractHistoryPage::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { contractTracker.trackHistoryPage(it) }
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
            // After a failure, load again once the user asks for a retry
            .retryWhen { errors ->
                errors.flatMap { eventStream.events.filter { event -> event is ContractHistoryEvent.ActionClick } }
            }
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * Maps the page index to Tab by ordinal, so page 1 gives COMPANY and an index outside 0..1
     * throws. DATE is added after doOnNext, so the tracker records only user selections.
     */
    private val tabStream = eventStream.events
            .filter { it is ContractHistoryEvent.PageSelected }
            .map { it as ContractHistoryEvent.PageSelected }
            .map { Tab.entries[it.page] }
            .doOnNext { contractTracker.trackTabSelect(it.toTabType()) }
            .startWithItem(Tab.DATE)
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * The page starts as an empty Optional, so the tab bar and loader appear before the first load
     * ends. Any new page, tab or state rebuilds the list, and distinctUntilChanged drops a list
     * equal to the last one.
     */
    private val itemsStream = Observables
            .combineLatest(pageStream.mapToOptional().startWithEmptyOptional(), tabStream, stateStream()) { page, tab, state ->
                buildPageList(page, tab, state)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * Must follow tabStream's declaration, because observeRefreshes reads that property.
     */
    init {
        observeRefreshes()
    }

    private fun Tab.toTabType(): ContractTracker.TabType {
        return when (this) {
            Tab.DATE -> ContractTracker.TabType.DATE
            Tab.COMPANY -> ContractTracker.TabType.COMPANY
        }
    }

    /**
     * The tab bar always comes first. An error message wins over the loader, the loader shows
     * while loading or before any page arrives, and otherwise the selected tab's sections follow.
     * page.get() is reached only with a page present, since an absent page sets isLoading.
     */
    private fun buildPageList(page: Optional<ContractHistoryPage>, tab: Tab, state: SubmitUiModel): List<Any> {
        val isLoading = state.isLoading || page.isAbsent()
        return pageBuilder.build {
            addTabBar(tab.ordinal)
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else {
                with(page.get()) {
                    when (tab) {
                        Tab.DATE -> addSections(date)
                        Tab.COMPANY -> addSections(company)
                    }
                }
            }
        }
    }

    /**
     * One titled section per entry, with row indexes restarting at 0 in each section.
     */
    private fun ContractHistoryPageBuilder.HistorySectionBuilder.addSections(pageSection: ContractHistoryPageSection) {
        for (section in pageSection.sections) {
            headerSection(section.sectionTitle) {
                section.sectionContent.forEachIndexed { index, cell ->
                    addCell(index, cell)
                }
            }
        }
    }

    /**
     * Lets at most one cell click through per 500 ms. Each click is paired with the current tab,
     * and because tabStream emits DATE on subscription, a tab is there from the start; the cell's
     * id is tracked before navigating to its action.
     */
    private fun observeRefreshes() {
        eventStream.events
                .filter { it is ContractHistoryEvent.CellClick }
                .map { it as ContractHistoryEvent.CellClick }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .withLatestFrom(tabStream)
                .subscribeBy(onNext = { (refreshEvent, tab) ->
                    contractTracker.trackTabContent(tab.toTabType(), refreshEvent.payload.id)
                    contractNavigator.onCellAction(refreshEvent.payload.action)
                })
                .addTo(disposables)
    }

    companion object {
        /**
         * Declaration order sets the ordinals that index the tab bar and map PageSelected pages.
         */
        private enum class Tab {
            DATE,
            COMPANY
        }
    }
}
