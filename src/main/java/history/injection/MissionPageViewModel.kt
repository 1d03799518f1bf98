/*
 * Loads the mission page on start and on every Refresh event, reporting loading and errors through
 * StateViewModel. After a failure it reloads on a SignUpClick event. Each page and state pair is
 * turned into a cell list, which is exposed as LiveData. OpenMission clicks are tracked and turned
 * into deep-link navigation requests.
 */
package history.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.cell3.ConcreteCellListBuilder
import app.jalvevex.events.EventRelay
import app.extensions.FunctionObserverT0
import app.extensions.toLiveData
import com.soldania.core.data.model.mission.MyMissionPage
import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.core.data.model.mission.MyMissionPageSection
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import common.state.reporting.StateUpdate
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import datasource.MissionDataSource
import mission.events.MissionUiEvent
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.RxOperators
import java.util.Optional
import java.util.concurrent.TimeUnit

class MissionPageViewModel(
uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: ConcreteCellListBuilder,
    private val missionDataSource: MissionDataSource,
    private val deepLinkFactory: DeepLinkFactory,
    private val navigationStream: NavigationStream,
    private val missionTracker: MissionTracker,
): StateViewModel() {

    val uiEventStream = uiEventStreamFactory.create()

    private val pageStream: Observable<MyMissionPage>
    /**
     * Lazy with NONE, so first access must come from one thread; laziness also means
     * sectionsStream, declared below and set in init, is already assigned when this runs.
     */
    val liveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        val source = sectionsStream.toLiveData()
        val initialValue: List<Any>? = null
        if (initialValue != null) {
            MediatorLiveData<List<Any>>().apply {
                postValue(initialValue)
                addSource(source, FunctionObserverT0 { postValue(it) })
            }
        } else source
    }

    private val sectionsStream: Observable<List<Any>>

    init {
        // startWithItem makes the first load happen on subscription; doOnNext submits the loading
        // state before switchMap starts the request, and switchMap drops an in-flight load when a
        // newer Refresh arrives.
        val missionsPageStream = uiEventStream.events
            .filter(ConnectGoogleFilter)
            .startWithItem(MissionUiEvent.Refresh)
            .doOnNext(Consumer { submitUpdate(StateUpdate(SubmitUiModel(8), true)) })
            .switchMap(Function { missionDataSource.getMyMissionsList().cast(MyMissionPage::class.java) })
            .observeOn(Schedulers.computation())
            .doOnNext(Consumer { trackMissions(it) })

        // The loading and error reporting wraps the whole load chain, so retries and replay below
        // act on its output.
        val contentStream = missionsPageStream.reportLoadingState(12, errorMessageMapper = errorMessageMapper)

        // Each failure waits for the user's next retry event before resubscribing
        val events = uiEventStream.events
        // A retry resubscribes the whole chain, so startWithItem emits Refresh again and the page
        // reloads at once.
        val stateWithRetries = contentStream.retryWhen(Function { errors: Observable<Throwable> ->
            errors.flatMap(Function { _: Throwable ->
                events.filter(SignUpClickFilter)
            })
        })
        // autoConnect(1) connects on the first subscriber and replay(1) hands later subscribers
        // the last result without a new load.
        pageStream = stateWithRetries.replay(1)
            .autoConnect(1, RxOperators.disposableConsumer(disposables))

        // combineLatest emits only after both sources have emitted, so the empty Optional lets a
        // loader be built before any page arrives; for example, empty page with loading state
        // gives loaderCell().
        val sectionsBuildInfoStream = Observable.combineLatest(
            pageStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction { optionalPage: Optional<MyMissionPage>, state: SubmitUiModel -> this.buildSections(optionalPage, state) }
        )
        // distinctUntilChanged drops a rebuilt list equal to the previous one, so observers see no
        // repeat of identical content.
        sectionsStream = sectionsBuildInfoStream.subscribeOn(Schedulers.computation()).distinctUntilChanged().replay(1)
            .autoConnect(1, RxOperators.disposableConsumer(disposables))

        // Runs last in init, after every stream field is assigned.
        subscribeToMissionClicks()
    }

    private fun buildSections(missionPageOptional: Optional<MyMissionPage>, state: SubmitUiModel): List<Any> {
        return pageBuilder.buildCells { (this as ConcreteCellListBuilder.ConcreteSection).buildPageContent(state, missionPageOptional) }
    }

    private fun ConcreteCellListBuilder.ConcreteSection.buildPageContent(
        state: SubmitUiModel,
        missionPageOptional: Optional<MyMissionPage>,
    ) = when {
        // Order matters: an error wins even if a page is cached; content needs both loading
        // finished and a page present. Loading with an old page still shows the loader.
        state.hasContentLoadingError -> {
            createMessageState(state.contentLoadingErrorMessage)
        }

        !state.isLoading && !missionPageOptional.isAbsent() -> {
            val missionPage = missionPageOptional.get()
            // Every section becomes a RAW section with its own title cell and card-spacer
            // dividers.
            missionPage.sections.forEach { section ->
                buildSection(
                    titleCell = sectionTitleCell(section.title),
                    sectionType = SectionType.RAW,
                    dividerType = DividerType.CARD_SPACER,
                ) { (this as ConcreteCellListBuilder.ConcreteSection).buildSectionContent(section) }
            }
        }

        else -> loaderCell()
    }

    private fun ConcreteCellListBuilder.ConcreteSection.buildSectionContent(
        section: MyMissionPageSection,
    ) {
        // One mission card per mission, in the section's order.
        section.content.forEach { mission: MyMissionPageMission ->
            createMissionCard(mission)
        }
    }

    private fun subscribeToMissionClicks() {
        // throttleFirst keeps the first click and drops others for 500 ms: clicks at 0 and 300 ms
        // open once, one at 600 ms opens again.
        uiEventStream.events
            .filter(ConnectEmailFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer { event: Any ->
                if (event is MissionUiEvent.OpenMission) {
                    val mission = event.mission
                    missionTracker.trackMissionSearch(mission.id)
                    val request = deepLinkFactory.buildZoneLink(mission.id)
                    navigationStream.postDeepLinkRequest(request)
                }
            })
            .addTo(disposables)
    }

    private fun trackMissions(missionPage: MyMissionPage) {
        // Counts missions across all sections, e.g. sections with 2 and 3 missions give 5.
        val totalCount = missionPage.sections.map { it.content }.flatten().size
        missionTracker.trackMissionScore(totalCount)
    }
}
