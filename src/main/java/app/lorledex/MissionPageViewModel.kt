/*
 * Runs a missions screen: it loads the user's missions, turns the page and its loading or error
 * state into a flat list of cells, and reacts to UI events from uiEventStream. A Refresh event,
 * also emitted once at start, triggers a fetch. If the load stream fails, it resubscribes only
 * after a RetryLoadClick event. The latest page is combined with stateStream() into cells,
 * replayed to late subscribers and exposed through liveDataLazy. Click events are throttled,
 * tracked and turned into deep-link navigation requests, and showing the screen again after it was
 * hidden posts another Refresh.
 */
package app.lorledex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import format.ErrorMessageMapper
import app.extensions.toLiveData
import datasource.MissionDataSource
import app.mission.event.MissionPageAction
import app.jalvevex.events.EventRelay
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.mission.MyMissionPage
import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.core.data.model.mission.MyMissionPageSection
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Optional
import java.util.concurrent.TimeUnit
import rx.extensions.disposeWith
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * uiEventStreamFactory and errorMessageMapper are only used during construction and are not kept
 * as fields.
 */
class MissionPageViewModel(
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: ErrorMessageMapper,
    private val pageBuilder: MissionHistoryCardSection,
    private val missionDataSource: MissionDataSource,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val missionTracker: MissionTracker,
) : StateViewModel() {
    /**
     * replay(1).autoConnect(1, ...) subscribes upstream on the first subscriber, hands the last
     * page to later subscribers and ties the connection to disposables.
     */
    private val pageStream: Observable<MyMissionPage>
    val uiEventStream = uiEventStreamFactory.create()

    private val cellsStream: Observable<List<Any>>

    init {
        // Despite its name, this only lets Refresh events through; retry clicks are handled by
        // retryWhen below.
        val retryStream = uiEventStream.events.filter(RetryEventFilter)

        // startWithItem makes the first fetch happen without any UI event. switchMap drops an
        // in-flight fetch when a newer Refresh arrives. An item that is not a MyMissionPage makes
        // cast error, which enters the retry path.
        val initialLoadStream =
            retryStream.startWithItem(MissionPageAction.Refresh).doOnNext {
                submitUpdate(StateUpdate(SubmitUiModel(8), true))
            }.switchMap { missionDataSource.getMyMissions().cast(MyMissionPage::class.java) }
                .observeOn(Schedulers.computation())
                .doOnNext(::trackMissionCount)

        // A failed load is retried each time the user asks for it
        pageStream = initialLoadStream.reportLoadingState(
            12,
            errorMessageMapper
        ).retryWhen(RetryWhenErrorsFunction(uiEventStream.events))
            .replay(1)
            .autoConnect(1, disposeWith(disposables))

        // The empty Optional lets combineLatest emit before the first page arrives, so the loader
        // cell can show.
        val pageLoadStateObservable = pageStream.mapToOptional().startWithEmptyOptional()
        // combineLatest emits only after both sources have emitted once, then on every change of
        // either. distinctUntilChanged drops a rebuilt list equal to the previous one.
        val sectionsStream = Observable.combineLatest(
            pageLoadStateObservable,
            stateStream(),
            BiFunction { optionalResourceManager: Optional<MyMissionPage>, loadingApiState: SubmitUiModel ->
                buildSectionsList(optionalResourceManager, loadingApiState)
            }
        ).subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1).autoConnect(1, disposeWith(disposables))
        cellsStream = sectionsStream
        // Must run after uiEventStream is assigned, which its declaration order above guarantees.
        subscribeUiEvents()
    }

    private fun buildSectionsList(
        pageOptional: Optional<MyMissionPage>,
        state: SubmitUiModel
    ): List<Any> {
        // The lambda relies on its receiver being a MissionHistoryCardItem.
        return pageBuilder.buildCells { buildPageContent(state, pageOptional, this as MissionHistoryCardSection.MissionHistoryCardItem) }
    }

    private fun buildPageContent(
        state: SubmitUiModel,
        optional: Optional<MyMissionPage>,
        builder: MissionHistoryCardSection.MissionHistoryCardItem
    ) {
        // Order decides the cell shown: an error message beats a loader, and a loader beats
        // content. So error plus loading shows the message, and no page yet shows a loader.
        when {
            state.hasContentLoadingError -> {
                builder.createMessageState(state.contentLoadingErrorMessage)
            }
            state.isLoading -> builder.loaderCell()
            optional.isAbsent() -> builder.loaderCell()
            else -> {
                val page = optional.get()
                // Four outcomes. Empty with hasHistoryShift gives only the end cell. Empty without
                // it calls showLoadError. Otherwise each section is built, and hasHistoryShift
                // appends an end cell after the last one.
                when (page.sections.isEmpty() && page.hasHistoryShift) {
                    true -> { // No sections but a history: the section only holds the end cell
                        builder.buildSection(
                            sectionType = SectionType.RAW,
                            dividerType = DividerType.CARD_SPACER
                        ) {
                            addEndSection(this as MissionHistoryCardSection.MissionHistoryCardItem)
                        }

                    }
                    else -> {
                        when (page.sections.isEmpty()) {
                            true -> builder.showLoadError()
                            else -> {

                                // The index is passed down so that only the last section appends
                                // the end cell.
                                page.sections.forEachIndexed { i1, section ->
                                    builder.buildSection(
                                        builder.sectionTitleCell(section.title),
                                        sectionType = SectionType.RAW,
                                        dividerType = DividerType.CARD_SPACER
                                    ) {
                                        addSectionMissions(section, i1, page, this as MissionHistoryCardSection.MissionHistoryCardItem)
                                    }
                                }
                            }
                        }


                    }
                }

            }
        }
    }

    private fun navigateToMission(mission: MyMissionPageMission) {
        // The deep link is built only from the mission id.
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildIdLink(mission.id))
    }

    private fun addEndSection(
        builder: MissionHistoryCardSection.MissionHistoryCardItem
    ) {
        builder.buildCell()
    }

    private fun addSectionMissions(
        section: MyMissionPageSection, i1: Int, page: MyMissionPage,
        builder: MissionHistoryCardSection.MissionHistoryCardItem
    ) {
        section.content.forEach { mission ->
            builder.createMissionCard(mission)
        }
        // With 3 sections lastIndex is 2, so only the third section gets the trailing cell, and
        // only when hasHistoryShift is true.
        if (i1 == page.sections.lastIndex && page.hasHistoryShift) {
            builder.buildCell()
        }
    }

    object RetryEventFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is MissionPageAction.Refresh
        }
    }

    /**
     * Handler for retryWhen: each upstream error maps to the stream of RetryLoadClick events, and
     * every such event resubscribes the load chain.
     */
    class RetryWhenErrorsFunction(private val events: Observable<Any>) :
        Function<Observable<Throwable>, ObservableSource<*>> {
        fun retryErrors(errors: Observable<Throwable>): ObservableSource<*> {
            return errors.flatMap(RetryAfterErrorFunction(events))
        }

        override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
            return retryErrors(errors)
        }
    }

    class RetryAfterErrorFunction(private val events: Observable<Any>) :
        Function<Throwable, ObservableSource<Any>> {
        override fun apply(it: Throwable): ObservableSource<Any> {
            return retryAfterError(it)
        }

        /**
         * The throwable is ignored, so every kind of error waits for the same click.
         */
        fun retryAfterError(it: Throwable): ObservableSource<Any> {
            return events.filter(ErrorEventFilter)
        }
    }

    object ErrorEventFilter : Predicate<Any> {
        override fun test(event: Any): Boolean {
            return (event is MissionPageAction.RetryLoadClick)
        }
    }

    object MissionClickFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is MissionPageAction.MissionCardClick
        }
    }

    object HistoryClickFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is MissionPageAction.HistoryCardClick
        }
    }

    object CreateMissionClickFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is MissionPageAction.ContentEmptyCtaClick
        }
    }

    private fun subscribeUiEvents() {
        // loadingState matches the screen becoming hidden and loadedState matches it becoming
        // displayed.
        val loadingState = uiEventStream.events.filter(LoadingPageFilter)
        val loadedState = uiEventStream.events.filter(LoadedPageFilter)
        // Reload the page when the screen is displayed again after having been hidden
        loadedState.throttleFirst(500, TimeUnit.MILLISECONDS)
            .skipUntil(loadingState)
            .subscribeBy(onNext = {
                uiEventStream.postEvent(MissionPageAction.Refresh)
            }).addTo(disposables)
        // Each click handler passes at most one click per 500 ms, which guards against double
        // taps. The safe cast skips events of any other type.
        uiEventStream.events.filter(MissionClickFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                (it as? MissionPageAction.MissionCardClick)?.let { action ->
                    val mission = action.mission
                    // The mission is tracked before navigation is requested.
                    missionTracker.trackMissionCell(
                        id = mission.id,
                        cellType = MissionTracker.MissionCellType.MISSION
                    )
                    navigateToMission(mission)
                }
            }.addTo(disposables)

        uiEventStream.events.filter(HistoryClickFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                (it as? MissionPageAction.HistoryCardClick)?.let {
                    // History clicks carry no mission, so the tracked id is null.
                    missionTracker.trackMissionCell(
                        id = null,
                        cellType = MissionTracker.MissionCellType.HISTORY
                    )
                    navigationStream.postDeepLinkRequest(deepLinkFactory.buildDocCaptureHome())
                }
            }.addTo(disposables)
        uiEventStream.events.filter(CreateMissionClickFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                (it as? MissionPageAction.ContentEmptyCtaClick)?.let {
                    // The empty-state call-to-action is tracked with trackMissionBack before the
                    // feed deep link is posted.
                    missionTracker.trackMissionBack()
                    navigationStream.postDeepLinkRequest(deepLinkFactory.newFeedDeepLink())
                }
            }.addTo(disposables)
    }

    private fun trackMissionCount(myMissionPage: MyMissionPage) {
        // Counts missions across all sections. For example, sections holding 2 and 3 missions
        // report 5. It runs on the computation scheduler because it sits after observeOn in the
        // load chain.
        missionTracker.trackMissionStep(
            myMissionPage.sections.map { it.content }.flatten().size
        )
    }

    object LoadingPageFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is MissionPageAction.ScreenDisplayStateChange && !it.displayed
        }
    }

    object LoadedPageFilter : Predicate<Any> {
        override fun test(it: Any): Boolean {
            return it is MissionPageAction.ScreenDisplayStateChange && it.displayed
        }
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so first access must happen from a single thread.
     * With a null valueSource the factory returns cellsStream.toLiveData() unchanged.
     */
    val liveDataLazy: LiveData<List<Any>> by lazy(mode = LazyThreadSafetyMode.NONE) {
        PageLiveDataFactory<List<Any>>(
            valueSource = null
        ) {
            cellsStream.toLiveData()
        }.invoke()
    }

    /**
     * Sets target.value, which LiveData requires to happen on the main thread.
     */
    class LiveDataForwarder<T>(private val target: MediatorLiveData<T>) : (T) -> Unit {
        override fun invoke(it: T) {
            target.value = it
        }
    }

    class PageLiveDataFactory<T>(
        protected val valueSource: T?, private val liveDataSource: () -> LiveData<T>
    ) {

        /**
         * With no valueSource the source LiveData is returned as is. Otherwise a MediatorLiveData
         * is seeded with valueSource, and later values from the source overwrite it.
         */
        operator fun invoke(): LiveData<T> {
            val liveData = liveDataSource.invoke()
            val src = valueSource
            if (src == null) return liveData
            else {
                val result = MediatorLiveData<T>()
                result.value = src
                val newSrc = liveData
                val valueForwarder = LiveDataForwarder(result)
                result.addSource(newSrc, Observer { valueForwarder(it) })
                return result
            }
        }

    }

}
