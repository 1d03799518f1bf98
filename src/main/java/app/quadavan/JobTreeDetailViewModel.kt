/*
 * Shows the children of a job tree as a page of rows and opens the tapped node. The node list and
 * flow data are read once from the saved state at construction. The page is built lazily on the
 * computation scheduler and cached for later observers. Clicks from the UI event stream are
 * filtered, throttled and tracked, then passed to the navigator together with the same flow data.
 */
package app.quadavan

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.quadavan.event.JobTreeClick
import autocomplete.JobTreeNavigator
import com.soldania.feature.analytics.feature.JobOfferTracker
import common.state.reporting.StateViewModel
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.extensions.disposableConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class JobTreeDetailViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: JobOfferTreeDetailPageBuilder,
    private val jobOfferTracker: JobOfferTracker,
    private val jobTreeNavigator: JobTreeNavigator
) : StateViewModel() {
    private val args = JobOfferJobTreeDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * A missing or null jobDetails argument gives an empty list, which yields a page with no rows.
     */
    private val trees = args.jobDetails?.toList() ?: emptyList()
    /**
     * UI event stream
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * Converting pageObservable is what triggers the lazy page build.
     */
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pageObservable.toLiveData()
    }

    /**
     * Built once on first access. replay(1) keeps the built list for later observers, and
     * autoConnect(1, ...) starts the build on the first subscriber and hands its disposable to
     * disposables.
     */
    private val pageObservable by lazy {
        createPageObservable()
    }

    /**
     * Runs after uiEventStream is initialised, because property initialisers and init blocks
     * execute in declaration order.
     */
    init {
        subscribeUiEvents()
        jobOfferTracker.trackJobAlertsBack()
    }

    private fun buildSections() = pageBuilder.build {
        trees.forEachIndexed { index, tree ->
            addJobTreeRow(index, tree)
        }
    }

    /**
     * Builds the page observable
     */
    private fun createPageObservable() =
        Observable.fromCallable { buildSections() }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    /**
     * Subscribes to UI events
     */
    private fun subscribeUiEvents() {
        // With the 500 ms throttleFirst window, taps at 0 and 600 ms pass and a tap at 200 ms is
        // dropped.
        uiEventStream.events
            // Only let tree clicks pass
            .filter(ShouldPassFilter.instance)
            // cast every event to [JobTreeClick]
            .map(ToEventMapper.instance)
            // Handle rapid tapping
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = ::handleUiEvent)
            .addTo(disposables)
    }

    /**
     * Handle click on a leaf or node
     */
    private fun handleUiEvent(event: JobTreeClick) {
        val node = event.tree
        // The index tracked here is the row position, as stored in the node's payload copy.
        jobOfferTracker.trackRelevancySelect(node.title, node.index)
        // navigate to the selected tree node
        jobTreeNavigator.openJobTree(node, args.flowData)
    }
}
