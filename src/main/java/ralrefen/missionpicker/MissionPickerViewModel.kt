/*
 * Drives the mission picker screen. It fetches the mission page at start and on each Refresh
 * event, then merges the page with the reported loading state into a cell list exposed as
 * LiveData. Clicks on a mission or on the other entry are throttled and turned into deep link
 * requests, and the cameFromAbsence argument chooses which link a mission click posts.
 */
package ralrefen.missionpicker

import ralrefen.missionpicker.event.MissionPickerEvent
import dalmedex.FetchAllAction
import app.core.rx.invokeToObservable
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.ralrefen.AbsenceLateMissionPage
import com.soldania.core.data.model.ralrefen.AbsenceLateMissionSection
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import java.util.Optional

class MissionPickerViewModel(savedStateHandle: SavedStateHandle,
                             errorMessageMapper: LoggedMapper<Throwable, String>,
                             uiEventStreamFactory: EventRelay.Factory,
                             private val pageBuilder: MissionPickerPageBuilder,
                             private val navigationStream: NavigationStream,
                             private val deepLinkFactory: DeepLinkFactory,
                             private val getAbsenceLateMissionPageUseCase: FetchAllAction,
                             private val tracker: AbsenceLateTracker)
    : StateViewModel() {

    /**
     * Read once at construction. An absent argument means false, which makes mission clicks post
     * the time entry link instead of the upload link.
     */
    private val cameFromAbsence = MissionPickerFragmentArgs.fromSavedStateHandle(savedStateHandle).cameFromAbsence

    val uiEventStream: EventRelay = uiEventStreamFactory.create()
    private val missionPageStream: Observable<AbsenceLateMissionPage>
    private val stateStream: Observable<List<Any>>
    /**
     * The lazy is not synchronized, so first access must happen on one thread; stateStream is
     * already assigned in init by then.
     */
    val pageLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) { stateStream.toLiveData() }

    init {
        // startWithItem triggers the first fetch without any UI event, and switchMap drops a fetch
        // still running when a newer Refresh arrives. After an error, the chain waits for a Retry
        // event and then resubscribes from the top, so startWithItem fires a fresh fetch.
        // replay(1) keeps the latest page for later subscribers.
        missionPageStream = uiEventStream.events
            .filter(RefreshEventFilter)
            .startWithItem(MissionPickerEvent.Refresh)
            .switchMap { getAbsenceLateMissionPageUseCase.invokeToObservable().cast(AbsenceLateMissionPage::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Tracks the total mission count across sections; for example, sections holding 2
                // and 3 cells report 5.
                tracker.trackAbsenceDuration(
                    it.sections.flatMap(AbsenceLateMissionSection::sectionContent).count()
                )
            }
            .reportLoadingState(4, errorMessageMapper = errorMessageMapper)
            .retryWhen { errors ->
                errors.flatMap { uiEventStream.events.filter(RetryEventFilter) }
            }
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

        // combineLatest emits only once both sources have emitted, so the empty optional lets a
        // loader list render before the first page. distinctUntilChanged drops a rebuilt list that
        // equals the previous one.
        stateStream = Observable.combineLatest(
            missionPageStream
                .mapToOptional()
                .startWithEmptyOptional(),
            stateStream(),
            ::build
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

        // Click handlers subscribe here directly to the event stream, so navigation does not
        // depend on pageLiveData being observed.
        subscribeToEvents()
    }

    private fun build(absenceLateMissionPageOptional: Optional<AbsenceLateMissionPage>,
                      state: SubmitUiModel): List<Any> {
        // The page counts as loading until one has arrived, even if the reported state is not
        // loading.
        val loading = state.isLoading || absenceLateMissionPageOptional.isAbsent()
        return pageBuilder.build { buildEntries(state, loading, absenceLateMissionPageOptional) }
    }

    private fun MissionPickerPageBuilder.MissionSectionBuilder.buildEntries(
        state: SubmitUiModel,
        loading: Boolean,
        absenceLateMissionPageOptional: Optional<AbsenceLateMissionPage>) {

        // An error message takes precedence over loading, and the else branch runs only when
        // loading is false, so the optional holds a page when get() is called.
        when {
            state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
            loading -> loaderCell()
            else -> {
                val page = absenceLateMissionPageOptional.get()
                section(header = createTitle(),
                    sectionType = SectionType.RAW,
                    dividerType = DividerType.DEFAULT) {
                    buildSectionCells(page)
                }
            }
        }
    }

    private fun MissionPickerPageBuilder.MissionSectionBuilder.buildSectionCells(page: AbsenceLateMissionPage) {
        when {
            // The empty state appears only when the page has no sections. Sections that exist but
            // hold no cells add no rows and no empty state.
            page.sections.isEmpty() -> addEmptyState()
            else -> {
                // The position runs across all sections, so sections of 2 and 3 cells give indices
                // 0 through 4.
                var position = 0
                page.sections.forEach {
                    it.sectionContent.forEach { cell ->
                        createCell(position++, cell)
                    }
                }
            }
        }
    }

    private fun subscribeToEvents() {
        // throttleFirst passes the first mission click and ignores further ones for 500 ms, so a
        // double tap posts a single deep link.
        uiEventStream.events
            .filter(ItemClickFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is MissionPickerEvent.MissionClicked) {
                    tracker.trackLoading()

                    val deepLink = when {
                        // In either link, the mission's id is passed as shiftId and its title as
                        // companyName.
                        cameFromAbsence -> deepLinkFactory.buildUploadLink(
                            shiftId = event.cell.id,
                            companyName = event.cell.title
                        )

                        else -> deepLinkFactory.buildTimeEntryLink(
                            shiftId = event.cell.id,
                            companyName = event.cell.title
                        )
                    }
                    navigationStream.postDeepLinkRequest(deepLink)
                }
            }
            .addTo(disposables)

        // Clicks on the other entry are throttled the same way and always open the absence late
        // link, whatever cameFromAbsence holds.
        uiEventStream.events
            .filter(OtherEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                when (event) {
                    is MissionPickerEvent.OtherClicked -> {
                        val deepLink = deepLinkFactory.buildAbsenceLateLink()
                        navigationStream.postDeepLinkRequest(deepLink)
                    }
                }
            }
            .addTo(disposables)
    }

    /**
     * These singleton predicates pick each event type out of the shared event stream.
     */
    private object RefreshEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is MissionPickerEvent.Refresh
    }

    private object OtherEventFilter : Predicate<Any> {
        override fun test(it: Any) = it is MissionPickerEvent.OtherClicked
    }

    private object RetryEventFilter : Predicate<Any> {
        override fun test(event: Any): Boolean = event is MissionPickerEvent.Retry
    }

    private object ItemClickFilter : Predicate<Any> {
        override fun test(it: Any) = it is MissionPickerEvent.MissionClicked
    }
}
