/*
 * Loads the picker page for the idPicker argument, turns it and the reported loading state into a
 * list of cells exposed as LiveData, and on a chosen answer posts a result and navigates back. One
 * UI event relay drives all of it: SelectionEvent (plus one at start) loads, RetryEvent
 * resubscribes after an error, and SelectEvent picks an answer. The page and cell streams replay
 * their latest value, connect on first subscription and hand that connection to
 * disposeWith(disposables).
 */
package app.melnoza

import datasource.WorkerDataSource
import app.extensions.toLiveData
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.startWithEmptyOptional as startWithEmpty
import rx.extensions.mapToOptional as toOptional
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPage
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.profile.form.model.ProfileAnswerPickerSelect
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.EventRelay
import app.jalvevex.events.AnswerPickerResult
import app.melnoza.event.AnswerPickerEvent

class AnswerPickerViewModel(
    savedStateHandle: SavedStateHandle,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: AnswerPickerPageBuilder,
    private val workerDataSource: WorkerDataSource,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay
) : StateViewModel() {

    private val args = AnswerPickerFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val uiEventStream = uiEventStreamFactory.create()

    /**
     * Each SelectionEvent switches to a fresh page request and drops any request still running;
     * since resubscribing after a retry also replays the start item, a retry loads the page again
     * at once.
     */
    private val pages = uiEventStream.events
        .filter { it is AnswerPickerEvent.SelectionEvent }
        .startWithItem(AnswerPickerEvent.SelectionEvent)
        .switchMap {
            workerDataSource.getPreferencesPickerPage(args.idPicker)
        }
        .observeOn(AndroidSchedulers.mainThread())
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        // After an error, loading starts again on the next retry event
        .retryWhen { errors ->
            errors.flatMap { uiEventStream.events.filter { event -> event is AnswerPickerEvent.RetryEvent } }
        }
        .replay(1).autoConnect(1, disposeWith(disposables))

    /**
     * The page stream starts as an empty Optional so a cell list can be built before any page
     * arrives, and distinctUntilChanged skips a rebuilt list equal to the previous one.
     */
    private val pickerState = Observable.combineLatest(
        pages.toOptional().startWithEmpty(),
        stateStream(),
        ::buildPickerSections
    )
        .subscribeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1).autoConnect(1, disposeWith(disposables))

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first call to getPageLiveData must come from
     * a single thread.
     */
    private val liveData by lazy(LazyThreadSafetyMode.NONE) { pickerState.toLiveData() }

    init {
        // Runs after the property initializers above, so args and uiEventStream already exist when
        // the selection subscription starts.
        subscribeToSelections()
    }

    fun getPageLiveData() = liveData

    fun getUiEventStream() = uiEventStream

    private fun buildPickerSections(
        optionalPage: Optional<WorkerPreferencesAnswerPickerPage>,
        submitState: SubmitUiModel
    ): List<Any> {
        // True while loading or while no page is present; for example the initial empty Optional
        // gives true even when isLoading is false, and buildPage then shows a loader.
        val showError = submitState.isLoading || optionalPage.isAbsent()
        // Same cast as in addSection: the scope passed by buildCells must be a PickerPageScope.
        return pageBuilder.buildCells { (this as AnswerPickerPageBuilder.PickerPageScope).buildPage(submitState, showError, optionalPage) }
    }

    private fun AnswerPickerPageBuilder.PickerPageScope.buildPage(
        submitState: SubmitUiModel,
        showError: Boolean,
        optionalPage: Optional<WorkerPreferencesAnswerPickerPage>
    ) {
        // A content loading error takes priority, so the message replaces the cells even if a page
        // had loaded earlier.
        if (submitState.hasContentLoadingError) {
            createMessageState(submitState.contentLoadingErrorMessage)
        } else if (showError) {
            loaderCell()
        } else {
            // Reached only when showError is false, which means the Optional holds a page, so
            // get() does not throw here.
            val page = optionalPage.get()
            // The bloc info cell, when present, comes before all sections.
            page.blocInfo?.apply { blocInfoCell(this) }

            page.sections.forEach { section ->
                addSection(section.sectionTitle) {
                    // Indices restart at zero in each section, matching the per-section position
                    // used in the accessibility info.
                    section.sectionContent.forEachIndexed { idx, cell ->
                        addCell(idx, cell)
                    }
                }
            }
        }
    }

    private fun subscribeToSelections() {
        // throttleFirst keeps only the first SelectEvent in each 500 ms window, so a double tap
        // posts one result and one back navigation.
        uiEventStream.events
            .filter { it is AnswerPickerEvent.SelectEvent }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is AnswerPickerEvent.SelectEvent) {
                    // The chosen answer's id and title are paired with this screen's questionId,
                    // and the result is posted before the back navigation event.
                    val target = ProfileAnswerPickerSelect(
                        id = event.item.id,
                        title = event.item.title,
                        questionId = args.questionId
                    )
                    appEventStream.post(AnswerPickerResult(target))
                    navigationStream.postEvent(NavigationEvent.Back())
                }
            }
            .addTo(disposables)
    }
}
