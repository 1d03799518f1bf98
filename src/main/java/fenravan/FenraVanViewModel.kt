package fenravan

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.RefreshEvent as RefreshRequestedEvent
import app.jalvevex.events.sendClose
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.finance.fenravan.FenraVanPage
import com.soldania.core.data.model.finance.fenravan.FenraVanPageSection
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import events.model.FenraVanPageUseCase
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
import salary.estimation.action.FenraVanPageAction
import timber.log.Timber
import tracking.SalaryEstimationTracking
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class FenraVanViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: FenraVanPageFactory,
    private val getFenraVanPageUseCase: FenraVanPageUseCase,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val fenraVanTracker: SalaryEstimationTracking,
    private val appEventStream: EventRelay
) : StateViewModel() {

    private val pageId = FenraVanFragmentArgs.fromSavedStateHandle(savedStateHandle).shift

    private val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Shared page source. startWith makes the first subscriber trigger a load without any UI
     * event, and switchMap drops an in-flight load when a newer Refresh arrives.
     */
    private val pageStream: Observable<FenraVanPage> =
        uiEventStream.events.filter(PageEventFilter)
            .startWithItem(FenraVanPageAction.Refresh)
            .switchMap {
                getFenraVanPageUseCase(pageId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(PageTrackingConsumer(fenraVanTracker))
            .reportLoadingState(12, errorMessageMapper = errorMessageMapper)
            .retryWhen(RetryErrorHandler(uiEventStream.events))
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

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

    val titleLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        // Maps the shared pageStream, so the title causes no extra load.
        pageStream.map(TitleMapper).toLiveData()
    }

    init {
        observeRefreshRequests()
        observeUiEvents()
    }

    fun getUiEventStream(): EventRelay = uiEventStream

    private fun buildContent(
        fenraVanPageOptional: Optional<FenraVanPage>,
        state: SubmitUiModel
    ): List<Any> = with(pageBuilder) {
        build {
            // A missing page counts as loading even when the state says otherwise.
            val isLoading = state.isLoading || fenraVanPageOptional.isAbsent()

            // The error check comes first, so an error replaces both the loading state and any
            // earlier content.
            if (state.hasContentLoadingError) {
                createMessageState(state.contentLoadingErrorMessage)
            } else if (isLoading) {
                loaderCell()
            } else {
                // Only reached when isLoading is false, which means the Optional holds a page.
                val page = fenraVanPageOptional.get()
                headerCell(page.header)
                blocInfoSection { (this as FenraVanPageFactory.Builder).buildInfoSection(page) }
                page.sections.forEach { section ->
                    salarySection(section.sectionTitle) {
                        buildFenraVanSection(section)
                    }
                }
            }
        }
    }

    private fun FenraVanPageFactory.Builder.buildInfoSection(page: FenraVanPage) {
        blocInfoCell(page.header.blocInfo)
    }

    private fun FenraVanPageFactory.Builder.buildFenraVanSection(section: FenraVanPageSection) {
        section.sectionContent.forEachIndexed { index, cell ->
            rowCell(
                cellIndex = index,
                salaryCell = cell
            )
        }
    }

    // Collects refresh requests while the screen is hidden and reloads once it is displayed again
    private fun observeRefreshRequests() {
        val displayStateChanges = uiEventStream.events.filter(FenraVanLoadedFilter)
            .map(FenraVanLoadedMapper)
        val refreshRequests = appEventStream.events.filter(RefreshRequestedEventFilter)
        val hiddenStates = displayStateChanges.filter(UnloadedFilter)

        // All refresh requests buffered while the screen is hidden turn into a single Refresh. An
        // empty buffer sends nothing.
        refreshRequests.bufferBetween(hiddenStates) {
            displayStateChanges.filter(LoadedFilter)
        }
            .subscribeBy(onNext = { requests ->
                if (requests.isNotEmpty()) {
                    Timber.d("FenraVanList refresh requested %s times", requests.size)
                    uiEventStream.sendEvent(FenraVanPageAction.Refresh)
                }
            })
            .addTo(disposables)
    }

    private fun observeUiEvents() {
        uiEventStream.events.filter(DeepLinkEventFilter)
            .throttleFirst(THROTTLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is FenraVanPageAction.SalaryCellClick) {
                    fenraVanTracker.trackSalaryCellClick(it.payload)
                    val deeplink = deepLinkFactory.buildIdLink(it.payload.id)
                    navigationStream.postDeepLinkRequest(deeplink)
                }
            }
            .addTo(disposables)

        uiEventStream.events.filter(NavigationEventFilter)
            .throttleFirst(THROTTLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribe {
                if (it is FenraVanPageAction.BackClick) {
                    // The screen-closed event goes out on the app stream before the back
                    // navigation is posted.
                    appEventStream.sendClose()
                    navigationStream.postEvent(NavigationEvent.back())
                }
            }
            .addTo(disposables)
    }

    private class PageTrackingConsumer(private val tracker: SalaryEstimationTracking) :
        Consumer<FenraVanPage> {
        override fun accept(page: FenraVanPage) {
            tracker.trackSalaryPageViewed(page)
        }
    }

    object PageEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is FenraVanPageAction.Refresh
        }
    }


    /**
     * Used by retryWhen: every upstream error maps to the stream of retry clicks, and each click
     * resubscribes the page load.
     */
    class RetryErrorHandler(private val source: Observable<Any>) :
        Function<Observable<Throwable>, ObservableSource<Any>> {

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
                    return event is FenraVanPageAction.RetryLoadClick
                }
            }
        }
    }


    object RefreshRequestedEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is RefreshRequestedEvent
        }
    }


    private object UnloadedFilter : Predicate<FenraVanPageAction.ScreenDisplayStateChange> {
        override fun test(t: FenraVanPageAction.ScreenDisplayStateChange): Boolean {
            return t.displayed.not()
        }
    }

    private object LoadedFilter : Predicate<FenraVanPageAction.ScreenDisplayStateChange> {
        override fun test(t: FenraVanPageAction.ScreenDisplayStateChange): Boolean {
            return t.displayed
        }
    }

    object FenraVanLoadedFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is FenraVanPageAction.ScreenDisplayStateChange
        }
    }

    /**
     * The unchecked cast holds only because FenraVanLoadedFilter runs first. Any other
     * event here would throw ClassCastException.
     */
    object FenraVanLoadedMapper :
        Function<Any, FenraVanPageAction.ScreenDisplayStateChange> {
        override fun apply(t: Any): FenraVanPageAction.ScreenDisplayStateChange {
            return t as FenraVanPageAction.ScreenDisplayStateChange
        }
    }

    object DeepLinkEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is FenraVanPageAction.SalaryCellClick
        }
    }

    object NavigationEventFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            return t is FenraVanPageAction.BackClick
        }
    }

    private object TitleMapper : Function<FenraVanPage, String> {
        override fun apply(t: FenraVanPage): String {
            return t.title
        }
    }

    companion object {
        private const val THROTTLE_TIMEOUT_MILLIS = 500L
    }
}
