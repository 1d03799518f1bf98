/*
 * Drives a job tree screen from one event relay. LoadPage events, plus one at start, fetch the
 * page through the use case, and after a failure a Retry event resubscribes the whole load chain.
 * The latest page, as an Optional that starts empty, is combined with the loading state into cell
 * rows, which reach the UI as LiveData through getUiState. ItemSelected events are throttled,
 * tracked, and then open either the tree itself or its children.
 */
package app.drarolix

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import rx.extensions.disposableConsumer as disposeInto
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import app.domain.GetJobOfferJobTreePageUseCase
import app.jalvevex.events.EventRelay
import app.drarolix.event.JobTreeEvent
import app.core.rx.invokeToObservable
import autocomplete.JobTreeNavigator
import com.soldania.core.data.model.mission.job.JobOfferJobTreePage
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.autocomplete.AutocompleteFlowData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class JobTreeViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: JobOfferJobTreeSection,
    private val getJobOfferJobTreePageUseCase: GetJobOfferJobTreePageUseCase,
    private val jobOfferTracker: JobOfferTracker,
    private val jobTreeNavigator: JobTreeNavigator
) : StateViewModel() {

    /**
     * Read once from the saved state arguments and may be null; it is passed unchanged to every
     * navigation call.
     */
    private val autocompleteFlowData: AutocompleteFlowData? =
        AutocompleteArgs.fromSavedState(savedStateHandle).flowData

    /**
     * Relay shared with the UI; the load, retry and selection streams below all read its events.
     */
    private val content: EventRelay = uiEventStreamFactory.create()

    /**
     * Built on the first getUiState call; with a null initial value, the factory returns pageItems
     * converted to LiveData. LazyThreadSafetyMode.NONE skips locking on that first access.
     */
    private val uiState: Lazy<LiveData<List<Any>>> =
        lazy(LazyThreadSafetyMode.NONE, PageLiveDataFactory(null, this))

    // Loads the page initially and on every load event, retrying after a retry event.
    private val jobTreePage: Observable<JobOfferJobTreePage> = content.events
        .filter(JobOfferEventFilter)
        .startWithItem(JobTreeEvent.LoadPage)
        .switchMap {
            getJobOfferJobTreePageUseCase.invokeToObservable().cast(JobOfferJobTreePage::class.java)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            // Runs for every page emitted, including pages loaded again after a retry.
            jobOfferTracker.trackRelevancyClose()
        }
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen(
            RetryOnErrorMapper(content.events)
        )
        .replay(1)
        .autoConnect(
            1,
            disposeInto(disposables)
        )

    private val pageItems: Lazy<Observable<List<Any>>> =
        lazy {
            // combineLatest emits only once both sides have a value; the empty Optional lets
            // loading rows show before any page arrives.
            Observable.combineLatest(
                jobTreePage.mapToOptional()
                    .startWithEmptyOptional(),
                stateStream(),
                PageStateCombiner(this)
            )
                .subscribeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .replay(1)
                .autoConnect(
                    1,
                    disposeInto(disposables)
                )
        }

    init {
        observeEvents()
    }

    fun getUiState(): LiveData<List<Any>> {
        return uiState.value
    }

    fun getContent(): EventRelay {
        return content
    }

    internal fun getPageItems(): Observable<List<Any>> {
        return pageItems.value
    }

    internal fun buildItems(
        page: Optional<JobOfferJobTreePage>,
        state: SubmitUiModel
    ): List<Any> {

        // Example: isLoading false with no page yet still gives loading rows.
        val showLoading = state.isLoading || page.isAbsent()

        return pageBuilder.build {

            // An error wins over both loading and content, even when an older page is present.
            if (state.hasContentLoadingError) {
                addErrorState(state.contentLoadingErrorMessage)
            } else if (showLoading) {
                addLoadingState()
            } else {
                // Reached only when the page is present, because an absent page sets showLoading;
                // each cell gets its position in the tree.
                page.get().tree.forEachIndexed { index, item ->
                    addJobTreeCell(index, item)
                }
            }
        }
    }

    private fun observeEvents() {

        content.events
            .filter(JobOfferEventPredicate)
            .map(JobOfferEventCast)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { event ->

                val tree = event.jobTree
                jobOfferTracker.trackJobOfferCell(
                    tree.title,
                    tree.index
                )

                when (tree.jobDetails.size) {

                    0,
                    1 -> jobTreeNavigator.openJobTree(tree, autocompleteFlowData)

                    else -> jobTreeNavigator.openJobTreeChildren(tree.jobDetails, autocompleteFlowData)
                }
            })
            .addTo(disposables)
    }
}
