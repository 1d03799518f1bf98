/*
 * Drives the payslip list screen with RxJava. Load events start fetches, the latest page is
 * combined with loading and error state into row models exposed as LiveData, and click events
 * become tracking and navigation calls. pageStream starts with one LoadPage, switches to a new
 * fetch on each later LoadPage and tracks every page. After an error it waits for a Retry event
 * before subscribing again. stateStream rebuilds every row through PayslipListBuilder whenever the
 * page or the state changes. Both streams connect on their first subscriber, and their connections
 * and the event subscriptions are held in disposables.
 */
package app.payslip.list

import androidx.lifecycle.LiveData
import app.ui.row.RowItem as CellModel
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendBackPressed
import app.core.rx.invokeToObservable
import app.jalvinex.helper.ValueProvider
import app.extensions.toLiveData
import app.feature.base.SecondaryMarker
import app.payslip.event.PayslipEvent
import io.reactivex.rxjava3.kotlin.addTo
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.payslip.list.PayslipListPage
import com.soldania.core.data.model.finance.payslip.list.PayslipListSection
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CoreCommonTracker
import com.soldania.feature.analytics.feature.PayslipTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional

internal class PayslipListViewModel(
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val getPayslipListPageUseCase: SecondaryMarker,
    private val pageBuilder: PayslipListBuilder,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val coreCommonTracker: CoreCommonTracker,
    private val config: ValueProvider,
    private val appEventStream: EventRelay,
    private val payslipTracker: PayslipTracker,
) : StateViewModel() {

    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * startWithItem follows the filter, so one load runs on subscription without any UI event.
     * switchMap drops a fetch still in flight when a new LoadPage arrives. replay(1) with
     * autoConnect(1) shares one upstream and hands late subscribers the last page.
     */
    private val pageStream = uiEventStream.events
        .filter { it is PayslipEvent.LoadPage }
        .observeOn(Schedulers.computation())
        .startWithItem(PayslipEvent.LoadPage)
        .doOnNext { submitUpdate(StateUpdate(SubmitUiModel(8), true)) }
        .switchMap(Function<Any, ObservableSource<out PayslipListPage>> {
            // Any result that is not a PayslipListPage fails the stream with a ClassCastException.
            getPayslipListPageUseCase.invokeToObservable().cast(PayslipListPage::class.java)
        })
        .observeOn(Schedulers.computation())
        .doOnNext(PayslipPageConsumer(payslipTracker))
        .reportLoadingState(
            12,
            errorMessageMapper = errorMessageMapper
        )
        .retryWhen(
            RetryWhenMapper(uiEventStream.events)
        )
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Each error that reaches retryWhen is mapped to the UI events filtered down to Retry. A Retry
     * then subscribes to the upstream again, which emits the starting LoadPage once more and
     * fetches the page again.
     */
    private class RetryWhenMapper(
        private val source: Observable<Any>,
    ) : Function<Observable<Throwable>, ObservableSource<*>> {
        override fun apply(t: Observable<Throwable>): ObservableSource<*> {
            return t.flatMap(RetryOnErrorMapper(source))
        }

        private class RetryOnErrorMapper(
            private val source: Observable<Any>,
        ) : Function<Throwable, ObservableSource<*>> {
            override fun apply(t: Throwable): ObservableSource<*> {
                return source
                    .filter { it is PayslipEvent.Retry }
            }
        }
    }

    /**
     * Runs after each fetched page is moved back to a computation thread and before the loading
     * state is reported.
     */
    private class PayslipPageConsumer(
        private val payslipTracker: PayslipTracker,
    ) : Consumer<PayslipListPage> {
        override fun accept(page: PayslipListPage) {
            payslipTracker.trackPayslipListPage(page)
        }
    }

    /**
     * startWithEmptyOptional lets combineLatest emit before any page arrives, so the loader can
     * show right away. stateStream() is a function call, separate from this property of the same
     * name. distinctUntilChanged skips row lists equal to the previous one.
     */
    private val stateStream: Observable<List<CellModel>> =
        Observable.combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction(::buildSectionsOf)
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so the first access must not race across threads.
     */
    private val stateLiveData: Lazy<LiveData<List<CellModel>>> =
        lazy(LazyThreadSafetyMode.NONE) {
            stateStream.toLiveData()
        }

    fun getStateLiveData(): LiveData<List<CellModel>> =
        stateLiveData.value

    /**
     * Checks run in priority order. An error message wins over loading. A loading state or a
     * missing page shows a loader. A page with no sections shows the empty state and tracks it on
     * every rebuild. Otherwise the bloc info, if present, comes first, followed by one section per
     * PayslipListSection. Example: no error, not loading, a page without blocInfo and with
     * sections of 3 and 0 payslips gives two sections with 3 and 0 detail rows.
     */
    private fun buildSectionsOf(
        optionalPayslip: Optional<PayslipListPage>,
        state: SubmitUiModel,
    ): List<CellModel> {
        val notReady = state.isLoading || optionalPayslip.isAbsent()
        return pageBuilder.build {
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (notReady) {
                loaderCell()
            } else if (optionalPayslip.get().sections.isEmpty()) {
                coreCommonTracker.trackEmptyStateView(CoreCommonTracker.EmptyStatePage.PAYSLIP)
                addEmptyState()
            } else {
                val page = optionalPayslip.get()
                page.blocInfo?.let {
                    // The cast holds only while newSection returns PayslipRowBuilder.
                    blocInfoSection { buildBlocInfoSection(it, this as PayslipListBuilder.PayslipRowBuilder) }
                }
                for (section in page.sections) {
                    // A title cell is passed only when sectionTitle is non-null.
                    buildSection(
                        section.sectionTitle?.let { sectionTitleCell(it) },
                        sectionType = SectionType.RAW,
                        dividerType = DividerType.DEFAULT,
                    ) {
                        buildSection(section, this as PayslipListBuilder.PayslipRowBuilder)
                    }
                }
            }
        }
    }

    private fun buildBlocInfoSection(dsBlocInfo: DSBlocInfo, builder: PayslipListBuilder.PayslipRowBuilder) {
        builder.blocInfoCell(dsBlocInfo)
    }

    private fun buildSection(section: PayslipListSection, builder: PayslipListBuilder.PayslipRowBuilder) {
        // withIndex gives zero-based positions that restart for each section, and these feed each
        // row's accessibility label.
        for ((i, payslip) in section.sectionContent.withIndex()) {
            builder.buildDetailRow(i, payslip)
        }
    }

    /**
     * Each event type gets its own subscription, throttled to the first event in every 500 ms
     * window, so a quick double tap acts only once. The is-checks inside repeat the filters so the
     * event can be smart-cast.
     */
    private fun subscribeToEvents() {
        uiEventStream.events
            .filter(DetailClickEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is PayslipEvent.DetailClick) {
                    val payslipDetail = event.detail
                    payslipTracker.trackPayslipListDetail(payslipDetail)
                    // The payslip id becomes a link that is posted as a deep-link request.
                    deepLinkFactory.buildOutageLink(payslipDetail.id)
                        .also(navigationStream::postDeepLinkRequest)
                }
            }
            .addTo(disposables)
        uiEventStream.events
            .filter(EmptyStateEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is PayslipEvent.EmptyStateClick) {
                    coreCommonTracker.trackEmptyStateClick(CoreCommonTracker.EmptyStatePage.PAYSLIP)
                    // config.get() is cast to SoldaniaConfig to read the payslip link that is
                    // opened.
                    navigationStream.postEvent(
                        NavigationEvent.openUrl((config.get() as SoldaniaConfig).links.payslip)
                    )
                }
            }
            .addTo(disposables)
        uiEventStream.events
            .filter(ReturnEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is PayslipEvent.Return) {
                    // Back is signalled on the app event stream first, and then a back navigation
                    // event is posted.
                    appEventStream.sendBackPressed()
                    navigationStream.postEvent(
                        NavigationEvent.back()
                    )
                }
            }
            .addTo(disposables)
    }

    /**
     * Stateless predicates kept as singletons, one for each event type handled in
     * subscribeToEvents.
     */
    private object DetailClickEventFilter : Predicate<Any> {
        override fun test(event: Any): Boolean {
            return event is PayslipEvent.DetailClick
        }
    }

    private object EmptyStateEventFilter : Predicate<Any> {
        override fun test(event: Any): Boolean {
            return event is PayslipEvent.EmptyStateClick
        }
    }

    private object ReturnEventFilter : Predicate<Any> {
        override fun test(event: Any): Boolean {
            return event is PayslipEvent.Return
        }
    }

    /**
     * Kotlin runs this after every property initializer above it, so uiEventStream already exists
     * when subscribeToEvents reads it.
     */
    init {
        subscribeToEvents()
    }

}
