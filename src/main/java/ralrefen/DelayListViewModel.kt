/*
 * Builds the delay list screen from a page loaded by GetDelayListPageUseCase and exposes it as
 * LiveData for the list, a sticky CTA and an empty-state flag. Refresh and retry requests travel
 * through the UI event relay returned by getUiEventStream, so a Refresh event triggers a fresh
 * load and a retry click resubscribes after an error. One shared page stream feeds both the list
 * and the CTA, each combined with the submit state from StateViewModel. App result events that
 * arrive while the screen is hidden become a single refresh, and both CTA clicks open the help
 * home deep link.
 */
package ralrefen

import com.soldania.core.data.model.ralrefen.DelayListPage
import com.soldania.core.data.model.ralrefen.DelayListSection
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import domain.GetDelayListPageUseCase
import event.UiEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ResultEvent
import format.LoggedMapper
import java.util.Optional
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import rx.extensions.bufferBetween
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.core.rx.invokeToObservable
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

internal class DelayListViewModel(
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: DelayListCellBuilder,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val deepLinkFactory: DeepLinkFactory,
    private val getDelayListPageUseCase: GetDelayListPageUseCase,
    private val tracker: AbsenceLateTracker,
) : StateViewModel() {

    private val uiEventStream = uiEventStreamFactory.create()
    /**
     * Lazy is needed because Kotlin initialises properties in declaration order, and listStream
     * and pageStream are declared below; an eager read here would see null.
     */
    val listLiveData by lazy(LazyThreadSafetyMode.NONE) {
        listStream.toLiveData()
    }
    val stickyCtaLiveData by lazy(LazyThreadSafetyMode.NONE) {
        // combineLatest needs a value from both sources, so no CTA state is emitted until the
        // first page has loaded.
        Observable.combineLatest(
            pageStream.map(EmptySectionMapper),
            stateStream(),
            BiFunction<Boolean, SubmitUiModel, Optional<StickyCtaStemCell>> { isSectionEmpty, state ->
                if (state.hasContentNotFound || state.hasContentLoadingError || !state.isCtaVisible || isSectionEmpty) {
                    // The CTA is hidden on content-not-found, on a loading error, when the state
                    // marks it invisible, or when the page has no sections.
                    Optional.empty()
                } else {
                    // The CTA is enabled only when it is enabled in the state and not sending; for
                    // example, isCtaEnabled true and isSending true gives createStickyCta(false,
                    // true).
                    Optional.of(
                        pageBuilder.buildCell {
                            (this as DelayListCellBuilder.DelayListCellFactory).createStickyCta(state.isCtaEnabled && !state.isSending, state.isSending)
                        } as StickyCtaStemCell
                    )
                }
            }
        ).toLiveData()
    }
    val emptyStateLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pageStream.map(PageEmptyMapper).toLiveData()
    }

    private val pageStream = uiEventStream.events
        .filter(RefreshEventFilter)
        .startWithItem(UiEvent.Refresh.INSTANCE)
        .switchMap {
            // switchMap drops any load still in flight when a newer Refresh arrives.
            getDelayListPageUseCase.invokeToObservable().cast(DelayListPage::class.java)
        }
        .observeOn(
            Schedulers.computation()
        )
        .doOnNext {
            // Flattens every section's content, so the tracker receives the total cell count
            // across all sections.
            val delayListCells = it.sections.flatMap { it.sectionContent }
            tracker.trackCellClick(delayListCells.size)
        }
        .reportLoadingState(
            4,
            errorMessageMapper = errorMessageMapper
        )
        .retryWhen {
            // After each error, waits for the next RetryLoadClick and then resubscribes, which
            // replays the starting Refresh; take(1) gives one resubscription per click.
            it.switchMap { uiEventStream.events.filter(RetryEventFilter).take(1) }
        }
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    private val listStream = Observable.combineLatest(
        pageStream.mapToOptional().startWithEmptyOptional(),
        stateStream(),
        BiFunction<Optional<DelayListPage>, SubmitUiModel, List<Any>>(this::buildList)
    )
        .subscribeOn(
            Schedulers.computation()
        )
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposeWith(disposables))

    /**
     * Runs after both streams are initialised, because init blocks follow the property
     * declarations above them.
     */
    init {
        bindLoadingIndicator()
        bindRefreshRequests()
        bindNavigationEvents()
    }

    fun getUiEventStream() = uiEventStream

    private fun navigateToDeepLink() {
        tracker.trackCancel()
        val deepLink = deepLinkFactory.buildHelpHome(false)
        navigationStream.postDeepLinkRequest(deepLink)
    }

    private fun bindLoadingIndicator() {
        bindState(stateStream().map(NotBusyMapper), 512)
    }

    private fun buildList(
        delayListPageOptional: Optional<DelayListPage>,
        state: SubmitUiModel
    ): List<Any> {
        // An absent page counts as loading even when the state is not loading.
        val isLoading = state.isLoading || delayListPageOptional.isAbsent()

        return pageBuilder.build {
            // Error takes precedence over loading; a page with zero sections shows refreshContent
            // instead of an empty list.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else if (delayListPageOptional.get().sections.isEmpty()) {
                refreshContent()
            } else {
                val page = delayListPageOptional.get()

                page.sections.forEach { delayListSection ->
                    buildSection(sectionType = SectionType.RAW, dividerType = DividerType.DEFAULT) {
                        (this as DelayListCellBuilder.DelayListCellFactory).buildSection(delayListSection)
                    }
                }
            }
        }
    }

    private fun DelayListCellBuilder.DelayListCellFactory.buildSection(
        section: DelayListSection
    ) {
        // The index restarts at 0 in each section, so it is a position within its section, not
        // within the whole list.
        section.sectionContent.forEachIndexed { index, cell ->
            createDelayCell(index, cell)
        }
    }

    private fun bindRefreshRequests() {
        val listEvents: Observable<UiEvent.ScreenDisplayStateChange> =
            uiEventStream.events
                .filter(ListEventFilter)
                .map(ListEventMapper)

        // Collects app result events while the screen is hidden and releases them once it is shown again
        appEventStream.events
            .filter(ExternalEventFilter)
            .bufferBetween(
                listEvents
                    .filter(NonEmptyEventFilter)
            ) {
                // NonEmptyEventFilter passes only hidden changes (displayed false) and
                // EmptyEventFilter only displayed ones, so hiding the screen opens a buffer and
                // showing it closes one.
                listEvents
                    .filter(EmptyEventFilter)
            }
            .subscribeBy(onNext = {
                requestRefresh(it)
            })
            .addTo(disposables)
    }

    private fun requestRefresh(
        list: List<Any>
    ) {
        // An empty buffer means no result events arrived while the screen was hidden, so no reload
        // happens; three buffered events still produce a single Refresh.
        if (list.isNotEmpty()) {
            Timber.w("DelayList refresh requested %s times", list.size)

            // Pushing Refresh into the same relay lets pageStream's RefreshEventFilter pick it up
            // and reload.
            uiEventStream.onNext(UiEvent.Refresh.INSTANCE)
        }
    }

    private fun bindNavigationEvents() {
        val timeUnit = TimeUnit.MILLISECONDS
        uiEventStream.events
            .filter(DismissEventFilter)
            .throttleFirst(500L, timeUnit)
            .subscribe { event ->
                if (event is UiEvent.ContentEmptyCtaClick) {
                    navigateToDeepLink()
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter(SecondaryEventFilter)
            .throttleFirst(500L, timeUnit)
            .subscribe { event ->
                if (event is UiEvent.CtaClick) {
                    navigateToDeepLink()
                }
            }
            .addTo(disposables)
    }
}

private object EmptySectionMapper : Function<DelayListPage, Boolean> {
    override fun apply(it: DelayListPage) = it.sections.isEmpty()
}

private object RefreshEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is UiEvent.Refresh
}

private object EmptyEventFilter : Predicate<UiEvent.ScreenDisplayStateChange> {
    override fun test(it: UiEvent.ScreenDisplayStateChange) = it.displayed
}

private object DismissEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is UiEvent.ContentEmptyCtaClick
}

private object SecondaryEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is UiEvent.CtaClick
}

private object RetryEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is UiEvent.RetryLoadClick
}

private object ListEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is UiEvent.ScreenDisplayStateChange
}

private object ListEventMapper : Function<Any, UiEvent.ScreenDisplayStateChange> {
    override fun apply(it: Any): UiEvent.ScreenDisplayStateChange {
        // Valid only after ListEventFilter; any other event type would throw ClassCastException
        // here.
        return it as UiEvent.ScreenDisplayStateChange
    }
}

private object NonEmptyEventFilter : Predicate<UiEvent.ScreenDisplayStateChange> {
    override fun test(it: UiEvent.ScreenDisplayStateChange) = !it.displayed
}

private object PageEmptyMapper : Function<DelayListPage, Boolean> {
    /**
     * Returns true for a page with no sections, which is the value emptyStateLiveData emits.
     */
    override fun apply(it: DelayListPage) = it.sections.isEmpty()
}

private object ExternalEventFilter : Predicate<Any> {
    override fun test(it: Any) = it is ResultEvent
}

private object NotBusyMapper : Function<SubmitUiModel, Boolean> {
    /**
     * Emits true while no submission is in progress, and bindLoadingIndicator feeds that value to
     * bindState.
     */
    override fun apply(it: SubmitUiModel) = !it.isSending
}
