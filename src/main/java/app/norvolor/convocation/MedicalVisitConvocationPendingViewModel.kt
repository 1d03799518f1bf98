/*
 * Drives the pending-convocation page, whose content does not change: items builds the title and
 * info bloc once on the computation scheduler and replays the result to pageLiveData. The sticky
 * CTA depends on the hasCta argument. When it is false, a single empty Optional is emitted; when
 * it is true, a CTA cell is rebuilt from each state. Every click event, throttled to 500 ms, is
 * tracked and returns the user home, and the view itself is tracked once at construction.
 */
package app.norvolor.convocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvinex.DocCaptureCallbacks
import app.extensions.toLiveData
import action.PendingConvocationAction as ClickEvent
import com.soldania.feature.analytics.feature.MedicalVisitTrackers
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import common.state.reporting.StateViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import rx.extensions.disposableConsumer
import java.util.Optional
import java.util.concurrent.TimeUnit

class MedicalVisitConvocationPendingViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    savedStateHandle: SavedStateHandle,
    private val pageBuilder: ConvocationPendingPageBuilder,
    private val navigator: DocCaptureCallbacks,
    private val tracker: MedicalVisitTrackers,
) : StateViewModel() {
    private val hasCta = MedicalVisitConvocationPendingFragmentArgs.fromSavedStateHandle(savedStateHandle).hasCta
    /**
     * replay(1) with autoConnect shares the single buildSections result among all subscribers.
     */
    private val items by lazy {
        Observable.fromCallable { buildSections() }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    val stickyCtaLiveData by lazyLiveData {
        // When hasCta is false, the state stream is never read and one empty Optional is emitted.
        // When it is true, each state gives one cell.
        val cta: Observable<Optional<StickyCtaStemCell>> = if (!hasCta) Observable.just(Optional.empty()) else stateStream()
            .map { state -> Optional.of(pageBuilder.buildCell { (this as ConvocationPendingPageBuilder.PageSectionBuilder).addStickyCta(state.isLoading, state.isCtaEnabled) } as StickyCtaStemCell) }
        cta
    }

    val pageLiveData by lazyLiveData { items }

    val uiEventStream = uiEventStreamFactory.create()

    init {
        // Clicks within 500 ms after one that passed are dropped.
        uiEventStream.events
            .filter { it is ClickEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is ClickEvent) {
                    tracker.trackRequestedCtaClick()
                    navigator.returnToHome()
                }
            }
            .addTo(disposables)

        tracker.trackRequestedView()
    }

    private fun buildSections() = pageBuilder.build {
        addTitle()
        blocInfoSection { addBlocInfo() }
    }

    // Seeds the LiveData with initialValue when one is given, otherwise exposes the stream's LiveData as is
    private inline fun <T : Any> lazyLiveData(
        initialValue: T? = null,
        crossinline source: () -> Observable<T>,
    ): Lazy<LiveData<T>> = lazy(LazyThreadSafetyMode.NONE) {
        // Neither caller here passes initialValue, so both properties get the stream's LiveData
        // directly. A seeded MediatorLiveData would hold the initial value until the first
        // emission, then mirror every emission.
        val liveData = source().toLiveData()
        if (initialValue != null) {
            MediatorLiveData<T>().apply {
                value = initialValue
                addSource(liveData) { value = it }
            }
        } else {
            liveData
        }
    }
}
