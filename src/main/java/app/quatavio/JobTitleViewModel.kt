/*
 * Searches job titles as the user types and lets them pick one. Text in queryInput is debounced,
 * deduplicated and passed to the use case, and switchMap drops any earlier request still in
 * flight. An empty query yields an empty list without a call. Results report loading state, retry
 * with backoff, and after a final error they wait for a RefreshEvent before subscribing again.
 * jobListResults combines the results with stateStream() into row cells exposed as LiveData. From
 * init onward, a selected job is sent to the app event stream and the screen navigates back.
 */
package app.quatavio

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import app.collections.ConvertedList
import app.contract.ExtendedBaseContract
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendJobSelected
import app.extensions.toLiveData
import app.extensions.toFlowable
import app.jalvevex.events.JobSelectedEvent
import app.jalvevex.events.RefreshEvent
import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import rx.extensions.RetryWithBackoff
import rx.extensions.disposableConsumer
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.kotlin.addTo

class JobTitleViewModel(
    queryArg: String,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val appEventStream: EventRelay,
    private val pageBuilder: JobTitlePageBuilder,
    private val getJobTitleListUseCase: ExtendedBaseContract,
    private val navigationStream: NavigationStream
) : StateViewModel(), LifecycleObserver {

    private val query = queryArg

    /**
     * Starting with queryArg means the first search runs on the text passed in.
     */
    val queryInput = ObservableField(queryArg)

    val uiEventStream = uiEventStreamFactory.create()

    /**
     * lazy keeps jobListResults, which is declared below, from being read before it is
     * initialized.
     */
    private val resultsLiveDataLazy =
        lazy(LazyThreadSafetyMode.NONE) { jobListResults.toLiveData() }
    val resultsLiveData: LiveData<List<Any>>
        get() = resultsLiveDataLazy.value

    private val searchResults =
        queryInput
            .toFlowable()
            .observeOn(Schedulers.computation())
            .distinctUntilChanged()
            .throttleLatest(300, TimeUnit.MILLISECONDS)
            .switchMap {
                // A blank query short-circuits to an empty list, so clearing the field empties the
                // results without hitting the use case.
                when {
                    it.isEmpty() -> Observable.just(
                        ConvertedList(
                            listOf()
                        )
                    )
                    else -> getJobTitleListUseCase.invoke(it)
                }
            }
            .retryWhen(RetryWithBackoff(2, 2))
            .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
            .let { results ->
                // Retry after an error once a refresh event arrives
                val refreshEvents = uiEventStream.events
                // Each error waits for the next RefreshEvent and then resubscribes the whole chain
                // above, including the backoff retry and loading-state reporting.
                results.retryWhen { errors ->
                    errors.flatMap {
                        refreshEvents.filter { event -> event is RefreshEvent }
                    }
                }
            }

    private val jobListResults =
        Observable.combineLatest(
            searchResults,
            stateStream()
        ) { shortlist: List<JobTitle>, uiState: SubmitUiModel ->
            buildJobListFor(shortlist, uiState)
        }
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))

    private fun buildJobListFor(list: List<JobTitle>, uiState: SubmitUiModel): List<Any> {

        return pageBuilder.build {
            buildSection(
                list = list
            )
        }
    }

    private fun JobTitlePageBuilder.JobTitleRowBuilder.buildSection(
        list: List<JobTitle>
    ) =
        section(
            sectionType = SectionType.RAW
        ) {
            // The row index is the job's position in the list and becomes part of its cell id and
            // accessibility info.
            list.forEachIndexed { index, _ ->
                addJobRow(index, list[index])
            }
        }

    /**
     * throttleFirst keeps only the first selection in any 500 ms window, so a double tap sends one
     * selection and navigates back once.
     */
    private fun subscribeToAppEvents() {
        val disposable = uiEventStream
            .events
            .filter { it is JobSelectedEvent }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                (event as? JobSelectedEvent)?.let {
                    // The selection is published before the back navigation is posted.
                    appEventStream.sendJobSelected(it.jobTitle)
                    navigationStream.postEvent(NavigationEvent.back())
                }
            }
        // Adding it to disposables ties the subscription to the view model's lifetime.
        disposable.addTo(disposables)
    }

    init {
        // Runs after the property initializers above it, so uiEventStream already exists when the
        // subscription is made.
        subscribeToAppEvents()
    }

}
