/*
 * Drives a CV review screen: a page list built once and cached, plus a CTA cell derived from the
 * base view-model state, are exposed as LiveData, while CTA clicks from the event relay are
 * tracked and then lead to the experience editor. The page list is built on the computation
 * scheduler and replayed to later observers, and its upstream connection is handed to the view
 * model's disposables. Click handling is wired in init, before the list status is tracked.
 */
package app.cv.review2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.feature.analytics.feature.CvReviewTracker
import cta.CtaEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import app.extensions.toLiveData
import app.jalvevex.flow.CvReviewFlow
import app.ui.row.RowItem as CellItem
import app.ui.row.CtaCell
import rx.extensions.disposableConsumer
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import app.jalvevex.events.EventRelay
import app.cv.review2.ResumeReviewParsedResumeEmptyFragmentArgs as CvReviewFragmentArgs

class CvReviewViewModel(
    savedStateHandle: SavedStateHandle,
    uiUiEventStreamFactory: EventRelay.Factory,
    private val flowNavigator: CvReviewFlow,
    private val cvReviewTracker: CvReviewTracker,
    private val pageBuilder: PageBuilder
) : StateViewModel() {

    /**
     * Read once from the saved state; the status and source it carries are forwarded on every
     * accepted CTA click.
     */
    private val navArgs = CvReviewFragmentArgs.fromSavedStateHandle(savedStateHandle)
    val uiEventStream = uiUiEventStreamFactory.create()

    /**
     * Built on first access with no synchronisation, so it must be read from one thread. A null
     * seed is passed, so the factory returns the mapped LiveData itself and not a
     * MediatorLiveData.
     */
    val cellsLiveData: LiveData<Optional<CtaCell>> by lazy(
        LazyThreadSafetyMode.NONE,
        CellLiveDataFactory(null, this)
    )

    /**
     * Uses the same unsynchronised lazy pattern as cellsLiveData, backed by pageObservable; the
     * null seed again means no MediatorLiveData wrapper.
     */
    val stateLiveData: LiveData<List<CellItem>> by lazy(
        LazyThreadSafetyMode.NONE,
        StateLiveDataFactory(null, this)
    )

    // Page list shared by [stateLiveData].
    private val pageObservable: Observable<List<CellItem>> by lazy {
        // fromCallable builds the pages for each upstream subscription. replay(1) keeps the last
        // list, so later observers get it without a rebuild. autoConnect(1) subscribes upstream
        // when the first observer arrives and passes that connection to
        // disposableConsumer(disposables).
        Observable.fromCallable { buildPages() }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    /**
     * observeUiEvents runs first, so the click pipeline exists as soon as the view model does; the
     * status is then tracked with 0 and TO_REVIEW.
     */
    init {
        observeUiEvents()
        cvReviewTracker.trackCvListStatus(
            0,
            CvReviewTracker.CvReviewListTrackerStatus.TO_REVIEW
        )
    }

    private fun observeUiEvents() {
        // Only CtaClick events pass the filter, which makes the later cast hold. throttleFirst
        // keeps the first click in each 500 ms window: clicks at 0, 200 and 600 ms navigate at 0
        // and 600 ms only.
        uiEventStream.events
            .filter(ClickEventFilter)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribeBy { onCtaEvent(it as CtaEvent) }
            .addTo(disposables)
    }

    private fun onCtaEvent(it: CtaEvent) {
        // Tracking runs before navigation; the editor opens with a null first argument, session id
        // 0, and the status and source from the nav args.
        cvReviewTracker.trackCvClose()
        flowNavigator.openExperienceEditor(
            null,
            cvStatus = navArgs.cvReviewStatus,
            cvReviewSource = navArgs.cvReviewSource,
            cvSessionId = 0
        )
    }

    override fun onCleared() {
        // The flow navigator is cleared before the base class runs its own clearing.
        flowNavigator.clear()
        super.onCleared()
    }

    /**
     * Runs on the computation scheduler through pageObservable; the builder lambda calls only
     * createTitleCell.
     */
    private fun buildPages(): List<CellItem> =
        pageBuilder.build {
            createTitleCell()
        }

    /**
     * Maps each [SubmitUiModel] of the view model state to an [Optional]
     * holding the [CtaCell] built from its sending and enabled flags.
     */
    private class PageCellMapper(
        private val viewModel: CvReviewViewModel
    ) : Function<SubmitUiModel, Optional<CtaCell>> {

        /**
         * Optional.of is used, so the Optional handed to cellsLiveData is never empty.
         */
        fun toOptionalCell(it: SubmitUiModel): Optional<CtaCell> =
            Optional.of(viewModel.pageBuilder.buildCell(CellBuilder(it)))

        override fun apply(value: SubmitUiModel): Optional<CtaCell> =
            toOptionalCell(value)

        /**
         * Holds one SubmitUiModel so that its isSending and isCtaEnabled flags are applied once
         * the page builder supplies its scope.
         */
        private class CellBuilder(
            private val submit: SubmitUiModel
        ) : (PageBuilder.PageScope) -> CtaCell {

            private fun buildCell(it: PageBuilder.PageScope): CtaCell =
                it.createCtaCell(submit.isSending, submit.isCtaEnabled)

            override fun invoke(scope: PageBuilder.PageScope): CtaCell = buildCell(scope)
        }
    }

    private class CellLiveDataFactory(
        private val value: Optional<CtaCell>?,
        private val viewModel: CvReviewViewModel
    ) : () -> LiveData<Optional<CtaCell>> {
        /**
         * A non-null seed would yield a MediatorLiveData that starts at the seed and then copies
         * each value of the mapped stream. With null, as cellsLiveData passes, the mapped LiveData
         * is returned unchanged.
         */
        override fun invoke(): LiveData<Optional<CtaCell>> {
            val liveData = viewModel.stateStream()
                .map(PageCellMapper(viewModel))
                .toLiveData()

            value?.let { value ->
                return MediatorLiveData<Optional<CtaCell>>().apply {
                    this.value = value

                    addSource(liveData, LiveDataPublisher(this))
                }
            }

            return liveData
        }

        class LiveDataPublisher(
            private val liveData: MediatorLiveData<Optional<CtaCell>>
        ) : (Optional<CtaCell>?) -> Unit {

            fun publish(it: Optional<CtaCell>?) {
                liveData.value = it
            }

            override fun invoke(value: Optional<CtaCell>?) = publish(value)
        }
    }

    private class StateLiveDataFactory(
        private val value: List<CellItem>?,
        private val viewModel: CvReviewViewModel
    ) : () -> LiveData<List<CellItem>> {
        override fun invoke(): LiveData<List<CellItem>> {
            // The lifecycle-driven LiveData subscription is what triggers autoConnect on
            // pageObservable and so builds the pages.
            val liveData = viewModel.pageObservable.toLiveData()

            value?.let { value ->
                return MediatorLiveData<List<CellItem>>().apply {
                    this.value = value

                    addSource(liveData, StatePublisher(this))
                }
            }

            return liveData
        }

        class StatePublisher(
            private val liveData: MediatorLiveData<List<CellItem>>
        ) : (List<CellItem>?) -> Unit {

            fun publish(it: List<CellItem>?) {
                liveData.value = it
            }

            override fun invoke(value: List<CellItem>?) {
                publish(value)
            }
        }
    }

    /**
     * Every other event, including other CtaEvent subtypes, is dropped before the throttle.
     */
    private object ClickEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean = it is CtaEvent.CtaClick
    }
}
