/*
 * Runs the salary estimate list for one shift, whose id is read once from saved state. All screen
 * intents arrive on uiEventStream. Refresh drives the page load, RetryLoadClick resumes it after
 * an error, ScreenDisplayStateChange decides when app-level refresh requests may reload, and
 * SalaryCellClick and BackClick navigate. The loaded page is shared by the cell list (combined
 * with stateStream()) and the title. Every subscription and autoConnect connection is added to
 * disposables.
 */
package fenravan

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RefreshEvent as RefreshRequestedEvent
import app.jalvevex.events.sendClose
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPage
import com.soldania.core.data.model.finance.fenravan.SalaryEstimationPageSection
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import events.model.SalaryEstimationPageUseCase
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import rx.extensions.bufferBetween
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.disposableConsumer
import salary.estimation.action.SalaryEstimationPageAction
import timber.log.Timber
import tracking.SalaryEstimationTracking
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class SalaryEstimationViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: SalaryEstimationPageFactory,
    private val getSalaryEstimationPageUseCase: SalaryEstimationPageUseCase,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val salaryEstimationTracker: SalaryEstimationTracking,
    private val appEventStream: EventRelay
) : StateViewModel() {

    /**
     * This is 0 when the saved state has no "shift" key, and it stays fixed for every reload.
     */
    private val pageId = SalaryEstimationFragmentArgs.fromSavedStateHandle(savedStateHandle).shift

    /**
     * This is one relay per view model. The fragment sends into it through getUiEventStream, and
     * every subscription here filters it by event type.
     */
    private val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Shared page source. startWith makes the first subscriber trigger a load without any UI
     * event, and switchMap drops an in-flight load when a newer Refresh arrives.
     */
    private val pageStream: Observable<SalaryEstimationPage> =
        uiEventStream.events.filter(PageEventFilter)
            .startWithItem(SalaryEstimationPageAction.Refresh)
            .switchMap {
                // Every load asks for the same pageId. Further down, retryWhen keeps the chain
                // alive after an error, replay(1) hands the last page to late subscribers such as
                // the title, and autoConnect(1) starts the first load when the first subscriber
                // arrives.
                getSalaryEstimationPageUseCase(pageId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PageTrackingConsumer(salaryEstimationTracker))
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
            .retryWhen(RetryErrorHandler(uiEventStream.events))
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * startWithEmptyOptional lets combineLatest emit before any page arrives, so the first state
     * already renders a loader or an error. distinctUntilChanged drops a rebuilt list equal to the
     * last one.
     */
    private val viewStream: Observable<List<Any>> =
        Observable.combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction(::buildContent)
        ).subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * NONE adds no synchronization, so these getters must be called from a single thread.
     */
    val viewLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { viewStream.toLiveData() }

    /**
     * Nothing is emitted until the first page loads, because only page emissions are mapped.
     */
    val titleLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        // Maps the shared pageStream, so the title causes no extra load.
        pageStream.map(TitleMapper).toLiveData()
    }

    /**
     * Both subscriptions start at construction, whether or not viewLiveData is ever observed.
     */
    init {
        observeRefreshRequests()
        observeUiEvents()
    }

    /**
     * The fragment posts its SalaryEstimationPageAction events here.
     */
    fun getUiEventStream(): EventRelay = uiEventStream

    /**
     * This is called by combineLatest whenever either the page or the state changes, and it
     * rebuilds the whole cell list. For example, a page followed by an error state gives only the
     * message cell.
     */
    private fun buildContent(
        salaryEstimationPageOptional: Optional<SalaryEstimationPage>,
        state: SubmitUiModel
    ): List<Any> = with(pageBuilder) {
        build {
            // A missing page counts as loading even when the state says otherwise.
            val isLoading = state.isLoading || salaryEstimationPageOptional.isAbsent()

            // The error check comes first, so an error replaces both the loading state and any
            // earlier content.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else {
                // Only reached when isLoading is false, which means the Optional holds a page.
                val page = salaryEstimationPageOptional.get()
                // The order is the header cell first, then the info block, then one section per
                // page section in page order.
                headerCell(page.header)
                blocInfoSection { (this as SalaryEstimationPageFactory.Builder).buildInfoSection(page) }
                page.sections.forEach { section ->
                    salarySection(section.sectionTitle) {
                        buildSalaryEstimationSection(section)
                    }
                }
            }
        }
    }

    /**
     * The info block holds a single cell built from the header's blocInfo.
     */
    private fun SalaryEstimationPageFactory.Builder.buildInfoSection(page: SalaryEstimationPage) {
        blocInfoCell(page.header.blocInfo)
    }

    /**
     * Row indexes restart at 0 in each section. For example, the third row of any section is
     * tagged with cellIndex "2".
     */
    private fun SalaryEstimationPageFactory.Builder.buildSalaryEstimationSection(section: SalaryEstimationPageSection) {
        section.sectionContent.forEachIndexed { index, cell ->
            rowCell(
                cellIndex = index,
                salaryCell = cell
            )
        }
    }

    // Collects refresh requests while the screen is hidden and reloads once it is displayed again
    private fun observeRefreshRequests() {
        // The cast in SalaryEstimationLoadedMapper relies on this filter running first.
        val displayStateChanges = uiEventStream.events.filter(SalaryEstimationLoadedFilter)
            .map(SalaryEstimationLoadedMapper)
        // These requests come from the app-wide stream, not from this screen's relay.
        val refreshRequests = appEventStream.events.filter(RefreshRequestedEventFilter)
        val hiddenStates = displayStateChanges.filter(UnloadedFilter)

        // All refresh requests buffered while the screen is hidden turn into a single Refresh. An
        // empty buffer sends nothing.
        refreshRequests.bufferBetween(hiddenStates) {
            displayStateChanges.filter(LoadedFilter)
        }
            .subscribeBy(onNext = { requests ->
                if (requests.isNotEmpty()) {
                    // The log reports how many requests were folded into this one reload.
                    Timber.d("FenraVanList refresh requested %s times", requests.size)
                    // Sending Refresh on this screen's relay is what PageEventFilter lets through,
                    // so switchMap starts a fresh load.
                    uiEventStream.sendEvent(SalaryEstimationPageAction.Refresh)
                }
            })
            .addTo(disposables)
    }

    /**
     * Each stream is throttled on its own. Two cell taps 200 ms apart navigate once, but a back
     * click right after a cell click still passes.
     */
    private fun observeUiEvents() {
        uiEventStream.events.filter(DeepLinkEventFilter)
            .throttleFirst(THROTTLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe {
                // The type check repeats the filter so Kotlin can smart-cast and reach payload.
                if (it is SalaryEstimationPageAction.SalaryCellClick) {
                    salaryEstimationTracker.trackSalaryCellClick(it.payload)
                    // The link is built from the tapped cell's id, taken from the payload that
                    // rowCell attached.
                    val deeplink = deepLinkFactory.buildIdLink(it.payload.id)
                    navigationStream.postDeepLinkRequest(deeplink)
                }
            }
            .addTo(disposables)

        uiEventStream.events.filter(NavigationEventFilter)
            .throttleFirst(THROTTLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is SalaryEstimationPageAction.BackClick) {
                    // The screen-closed event goes out on the app stream before the back
                    // navigation is posted.
                    appEventStream.sendClose()
                    navigationStream.postEvent(NavigationEvent.back())
                }
            }
            .addTo(disposables)
    }

    /**
     * This runs after doOnNext, which is before replay, so it tracks once per load and not once
     * per subscriber.
     */
    private class PageTrackingConsumer(private val tracker: SalaryEstimationTracking) :
        Consumer<SalaryEstimationPage> {
        override fun accept(page: SalaryEstimationPage) {
            tracker.trackSalaryPageViewed(page)
        }
    }

    /**
     * Only Refresh starts a load here; RetryLoadClick reaches the load only through
     * RetryErrorHandler.
     */
    object PageEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is SalaryEstimationPageAction.Refresh
        }
    }


    /**
     * Used by retryWhen: every upstream error maps to the stream of retry clicks, and each click
     * resubscribes the page load.
     */
    class RetryErrorHandler(private val source: Observable<Any>) :
        Function<Observable<Throwable>, ObservableSource<Any>> {

        /**
         * After an error, the load stays silent instead of ending, and it resubscribes on the next
         * retry click.
         */
        override fun apply(errors: Observable<Throwable>): ObservableSource<Any> {
            return errors.flatMap(ErrorRetrySignal(source))
        }

        class ErrorRetrySignal(private val source: Observable<Any>) :
            Function<Throwable, ObservableSource<Any>> {
            override fun apply(t: Throwable): ObservableSource<Any> {
                return source.filter(RetryEventFilter)
            }

            object RetryEventFilter : Predicate<Any> {
                override fun test(event: Any): Boolean {
                    return event is SalaryEstimationPageAction.RetryLoadClick
                }
            }
        }
    }


    /**
     * RefreshRequestedEvent is the app's RefreshEvent under an import alias.
     */
    object RefreshRequestedEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is RefreshRequestedEvent
        }
    }


    /**
     * A hidden state starts collecting refresh requests.
     */
    private object UnloadedFilter : Predicate<SalaryEstimationPageAction.ScreenDisplayStateChange> {
        override fun test(t: SalaryEstimationPageAction.ScreenDisplayStateChange): Boolean {
            return t.displayed.not()
        }
    }

    /**
     * A displayed state flushes the collected requests.
     */
    private object LoadedFilter : Predicate<SalaryEstimationPageAction.ScreenDisplayStateChange> {
        override fun test(t: SalaryEstimationPageAction.ScreenDisplayStateChange): Boolean {
            return t.displayed
        }
    }

    object SalaryEstimationLoadedFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is SalaryEstimationPageAction.ScreenDisplayStateChange
        }
    }

    /**
     * The unchecked cast holds only because SalaryEstimationLoadedFilter runs first. Any other
     * event here would throw ClassCastException.
     */
    object SalaryEstimationLoadedMapper :
        Function<Any, SalaryEstimationPageAction.ScreenDisplayStateChange> {
        override fun apply(t: Any): SalaryEstimationPageAction.ScreenDisplayStateChange {
            return t as SalaryEstimationPageAction.ScreenDisplayStateChange
        }
    }

    object DeepLinkEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is SalaryEstimationPageAction.SalaryCellClick
        }
    }

    object NavigationEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is SalaryEstimationPageAction.BackClick
        }
    }

    /**
     * Feeds titleLiveData with the page's own title text.
     */
    private object TitleMapper : Function<SalaryEstimationPage, String> {
        override fun apply(t: SalaryEstimationPage): String {
            return t.title
        }
    }

    companion object {
        /**
         * This is the window throttleFirst uses for both cell clicks and back clicks.
         */
        private const val THROTTLE_TIMEOUT_MILLIS = 500L
    }
}
