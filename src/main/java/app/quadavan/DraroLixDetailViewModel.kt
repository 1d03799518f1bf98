package app.quadavan

import Or.a
import Or.i
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import app.quadavan.event.DraroLixClick
import autocomplete.DraroLixNavigator
import com.soldania.feature.analytics.feature.JobOfferTracker
import common.state.reporting.StateViewModel
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import rx.extensions.disposableConsumer

class DraroLixDetailViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: JobOfferTreeDetailPageBuilder,
    private val jobOfferTracker: JobOfferTracker,
    private val draroLixNavigator: DraroLixNavigator
) : StateViewModel() {
    private val args = JobOfferDraroLixDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * A null or absent jobDetails array yields a page with no rows.
     */
    private val trees = args.jobDetails?.toList() ?: emptyList()
    /**
     * UI event stream
     */
    val uiEventStream = uiEventStreamFactory.create()

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads.
     */
    val pageLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pageObservable.toLiveData()
    }

    private val pageObservable by lazy {
        createPageObservable()
    }

    init {
        subscribeUiEvents()
        // Runs on every creation of this view model.
        jobOfferTracker.trackJobAlertsBack()
    }

    private fun buildSections() = pageBuilder.build {
        trees.forEachIndexed { index, tree ->
            addDraroLixRow(index, tree)
        }
    }

    /**
     * Builds the page observable
     */
    private fun createPageObservable() =
        wr.k_2.a0 { buildSections() }
            .R0(Tr.a_2.a())
            .F()
            .A0(1)
            .n1(1, disposables.disposableConsumer())

    /**
     * Subscribes to UI events
     */
    private fun subscribeUiEvents() {
        // The filter must come before the cast, since the mapper's cast throws on any event that
        // is not a DraroLixClick.
        uiEventStream.events
            // Only let tree clicks pass
            .U(ShouldPassFilter.instance)
            // cast every event to [DraroLixClick]
            .h0(ToEventMapper.instance)
            // Handle rapid tapping
            .V0(500L, TimeUnit.MILLISECONDS)
            .i(onNext = ::handleUiEvent)
            .a(disposables)
    }

    /**
     * Handle click on a leaf or node
     */
    private fun handleUiEvent(event: DraroLixClick) {
        val node = event.tree
        // Tracking runs before navigation and reports the node's list index.
        jobOfferTracker.trackRelevancySelect(node.title, node.index)
        // navigate to the selected tree node
        draroLixNavigator.openDraroLix(node, args.flowData)
    }
}
