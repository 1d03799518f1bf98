/*
 * Drives the document collection error screen: it loads the error for the saved document id, turns
 * it into cell pages, and routes retry and CTA clicks. The use case stream becomes a loading
 * state, then is replayed so the page, CTA text, visibility flag and click handling share one
 * upstream subscription tied to disposables. After a failure the stream waits for a Retry event
 * from uiEventStream before resubscribing. Pages combine the latest error with the StateViewModel
 * state stream, so a loader shows until an error arrives.
 */
package documentcollection

import app.doccollection.analytics.DocCollectionTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.collection.DocumentCollectionError
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import document.GetDocumentCollectionCaptureErrorUseCase
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import app.extensions.toLiveData
import rx.extensions.disposableConsumer
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import showcase.ErrorShowcaseEvent
import app.jalvevex.events.EventRelay
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class DocumentCollectionErrorViewModel(
    savedState: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    getDocumentCollectionCaptureErrorUseCase: GetDocumentCollectionCaptureErrorUseCase,
    private val pageBuilder: ErrorPageBuilder,
    private val navigationStream: NavigationStream,
    private val docCollectionTracker: DocCollectionTracker
) : StateViewModel(SubmitUiModel(12583936)) {

    /**
     * Throws during construction if either argument is missing or null.
     */
    private val args = DocumentCollectionErrorArgs.fromSavedStateHandle(savedState)
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Records a page view with the document type for each emitted error, on the computation
     * scheduler.
     */
    private val errors = getDocumentCollectionCaptureErrorUseCase
        .invoke(args.documentId)
        .observeOn(Schedulers.computation())
        .doOnNext { docCollectionTracker.trackErrorPageView(args.documentType) }

    private val state = errors.reportContentLoadingState(
        errorMessageMapper = errorMessageMapper
    )

    /**
     * Lazy because pageStream and retriedState are declared after this property and would not yet
     * be initialised at this point. NONE skips synchronisation, so first access is expected on a
     * single thread.
     */
    val stateLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pageStream.toLiveData()
    }

    val errorMessageLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        // Emits the CTA title of each loaded error, or an empty string when the CTA or its title
        // is null.
        retriedState.map(CtaTextMapper).toLiveData()
    }

    // Every failure waits for a retry event from the UI before resubscribing.
    private val retriedState = uiEventStream.events.let { events ->
        state.retryWhen { failures ->
            failures.flatMap { events.filter(RetryEventFilter) }
        }
    }.replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * startWithEmptyOptional lets combineLatest emit before the first error arrives, and that
     * empty Optional yields a loader page. distinctUntilChanged drops a rebuilt page equal to the
     * previous one.
     */
    private val pageStream = Observable
        .combineLatest(
            retriedState.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction { page: Optional<DocumentCollectionError>, state: SubmitUiModel ->
                buildPages(page, state)
            }
        ).subscribeOn(Schedulers.computation())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))


    init {
        errorsVisible()
        handleClicks()
    }

    // Raises state flag 512 whenever an error page is available.
    private fun errorsVisible() {
        bindState(retriedState.map(AlwaysTrueMapper), 512)
    }

    private fun buildPages(
        errorPage: Optional<DocumentCollectionError>,
        state: SubmitUiModel
    ) = pageBuilder.build {
        // Example: a state that is not loading, paired with an empty Optional, still counts as
        // loading. This also keeps errorPage.get() below from running on an empty Optional.
        val showLoading = state.isLoading || errorPage.isAbsent()
        buildStatePage(state, showLoading, errorPage)
    }

    private fun ErrorPageBuilder.ErrorPageScope.buildStatePage(
        state: SubmitUiModel,
        showLoading: Boolean,
        errorPage: Optional<DocumentCollectionError>
    ) {
        // Content errors take priority over the loader. A content-not-found or loading-error state
        // shows the mapped message even while loading.
        if (state.hasContentNotFound || state.hasContentLoadingError) {
            createMessageState(state.contentLoadingErrorMessage)
        } else if (showLoading) {
            loaderCell()
        } else {
            val page = errorPage.get()
            addTitleCell(page.title, page.subtitle)
            blocInfoSection {
                page.blocs.forEach {
                    blocInfoCell(it)
                }
            }
        }
    }

    private fun handleClicks() {
        // throttleFirst keeps only the first CTA click in each 500 ms window. withLatestFrom drops
        // clicks made before any error has loaded and pairs the rest with the latest error.
        uiEventStream.events.filter(ClickEventFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(retriedState, LatestErrorSelector)
            .subscribeBy(onNext = {
                handleCtaClick(it)
            }).addTo(disposables)
    }

    private fun handleCtaClick(error: DocumentCollectionError) {
        // Does nothing, not even tracking, when the error has no CTA, action or action value.
        error.cta?.action?.value?.let {
            docCollectionTracker.trackErrorCtaClick()
            navigationStream.postEvent(NavigationEvent.deepLink(DeepLink(it)))
        }
    }

    object RetryEventFilter : Predicate<Any> {
        override fun test(t: Any) = t is ErrorShowcaseEvent.Retry
    }

    object ClickEventFilter : Predicate<Any> {
        override fun test(t: Any) = t is ErrorShowcaseEvent.CtaClick
    }

    /**
     * Keeps only the error and discards the click event itself.
     */
    object LatestErrorSelector : BiFunction<Any, DocumentCollectionError, DocumentCollectionError> {
        override fun apply(t1: Any, t2: DocumentCollectionError) = t2
    }

    object CtaTextMapper : Function<DocumentCollectionError, String> {
        override fun apply(t: DocumentCollectionError) = t.cta?.title.orEmpty()
    }

    object AlwaysTrueMapper : Function<DocumentCollectionError, Boolean> {
        override fun apply(t: DocumentCollectionError) = true
    }
}
