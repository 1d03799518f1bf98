/*
 * Builds the list of items for the mission detail screen and exposes it as LiveData. Fetch events
 * from the UI event relay, plus one initial fetch, drive pageStateStream, which loads the page,
 * tracks the view, reports loading state and waits for a Retry event after an error. sharedStream
 * combines that page with stateStream() and rebuilds the list through pageBuilder, where buildPage
 * shows an error, a loading section or the page's ordered sections. Declaration order matters:
 * pageStateStream must already be initialized when the trailing init block hands it to
 * uiEventHelper.
 */
package mission.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import datasource.MissionDataSource
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import com.soldania.core.data.model.mission.MissionInstruction
import com.soldania.core.data.model.mission.details.MissionDetailAddressSection
import com.soldania.core.data.model.mission.details.MissionDetailInstructionListSection
import com.soldania.core.data.model.mission.details.MissionDetailPage
import com.soldania.core.data.model.mission.details.MissionDetailPerksSection
import com.soldania.core.data.model.mission.details.MissionDetailPostApplicationCheckListSection
import com.soldania.core.data.model.mission.details.MissionDetailQuizListSection
import com.soldania.core.data.model.mission.preapplication.MissionDetailPostApplicationCheckList
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.feature.analytics.feature.MissionTracker
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import missionevents.MissionDetailEvent
import mission.detail.MissionDetailSectionBuilder.MissionDetailSectionScope
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import rx.extensions.RxOperators
import java.util.Optional

/**
 * Modèle de vue gérant la hiérarchie de la vue de la section.
 */
class MissionDetailViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val missionDataSource: MissionDataSource,
    private val pageBuilder: MissionDetailSectionBuilder,
    private val uiEventHelper: MissionDetailEventHandler,
    private val missionTracker: MissionTracker
) : StateViewModel() {

    /**
     * Navigation arguments read from the saved state; only shiftId is used, to pick which mission
     * detail to load.
     */
    private val stateHolder = MissionDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val uiEventStream = uiEventStreamFactory.create()

    val uiEvents: EventRelay
        get() = uiEventStream

    /**
     * Computed eagerly with no page and an empty submit state, so buildPage returns either an
     * error or a loading section. listLiveData publishes this list before sharedStream emits
     * anything.
     */
    private val initialItems = buildSections(Optional.empty<MissionDetailPage>(), SubmitUiModel.empty())

    // Flux des mises à jour de la collection d'éléments
    private val sharedStream by lazy {
        // combineLatest emits only once each source has a value; the empty optional that starts
        // the page stream lets the list be built from state alone before any page arrives.
        // distinctUntilChanged drops rebuilt lists equal to the previous one.
        // replay(1).autoConnect(1, …) shares one upstream subscription, connects on the first
        // subscriber and registers that connection in disposables.
        Observable.combineLatest<Optional<MissionDetailPage>, SubmitUiModel, List<*>>(
            pageStateStream.mapToOptional().startWithEmptyOptional(),
            stateStream(),
            BiFunction<Optional<MissionDetailPage>, SubmitUiModel, List<*>> ({ mapResult, submitState ->
                buildSections(
                    mapResult,
                    submitState
                )
            })
        )
            .subscribeOn(Schedulers.computation())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, RxOperators.disposableConsumer(disposables))
    }

    /**
     * Charge la page de la mission à chaque événement de chargement.
     */
    private val pageStateStream = uiEventStream
            .events
            .filter(IsFetchEvent)
            .startWithItem(MissionDetailEvent.Fetch)
            .switchMap {
                // Because of switchMap, a new Fetch drops any load still in flight. A blank
                // shiftId is passed as null, for example "" or "  " becomes null.
                missionDataSource
                        .getMissionDetail(
                            stateHolder.shiftId.let { shiftId -> if (shiftId.isBlank()) null else shiftId }
                        ).cast(MissionDetailPage::class.java)
            }
            .doOnNext {
                // Runs once for each loaded page, so every Fetch that succeeds is tracked again.
                missionTracker.trackMissionDetailView(it)
            }
            .observeOn(Schedulers.computation())
            .let {
                // errorMessageMapper is passed here so a Throwable from loading can be turned into
                // a String message for the loading-state report.
                it.reportContentLoadingState(
                    errorMessageMapper = errorMessageMapper
                )
            }
            // Réessayer après l'obtention d'un événement de nouvelle tentative
            .retryWhen { upstream -> upstream.flatMap { uiEventStream.events.filter(IsRetryEvent) } }
            // s'assurer qu'une seule connexion est créée vers le flux de mise à jour
            .replay(1)
            .autoConnect(1, RxOperators.disposableConsumer(disposables))

    /**
     * Collection d'éléments mise à jour lorsque l'état est mis à jour.
     */
    private val listLiveData: LiveData<*> by lazy(LazyThreadSafetyMode.NONE) {
        // The mediator shows initialItems at once, then forwards every value from sharedStream.
        // Subscribing to it is what makes sharedStream, and so pageStateStream, connect.
        sharedStream.toLiveData().let {
            if (initialItems != null) {
                MediatorLiveData<Any?>().also { mediator ->
                    mediator.setValue(initialItems)
                    mediator.addSource(it) { value: Any? -> mediator.setValue(value) }
                }
            } else {
                it
            }
        }
    }

    /**
     * lazy(NONE) means the first call and the ones after it must stay on one thread.
     */
    fun getItemsLiveData(): LiveData<*> = listLiveData

    /**
     * Construit la liste d'éléments basée sur les mises à jour de l'état.
     */
    private fun buildSections(
        pageOptional: Optional<MissionDetailPage>,
        state: SubmitUiModel
    ): MutableList<Any> {
        // An absent page counts as loading, so the page branch of buildPage is never reached
        // without a page.
        val isLoadingOrFetching =
            state.isLoading || pageOptional.isAbsent()
        // The lambda runs with the builder's section scope as this, and that scope is passed on
        // explicitly to buildPage.
        return pageBuilder.build { buildPage(state, isLoadingOrFetching, pageOptional, this) }
    }

    private fun buildPage(
        state: SubmitUiModel,
        isLoadingOrFetching: Boolean,
        pageOptional: Optional<MissionDetailPage>,
        scope: MissionDetailSectionScope
    ) {
        // A content loading error takes priority over loading. If both flags are set, only the
        // error message is added.
        if (state.hasContentLoadingError) {
            scope.addErrorMessage(state.contentLoadingErrorMessage)
        }
        else if (isLoadingOrFetching) {
            scope.addLoadingSection()
        } else {
            // get() is only reached when the page is present, since an absent page makes
            // isLoadingOrFetching true.
            pageOptional.get().let { page ->
                page.order.forEach {
                    // Sections follow page.order exactly. A key listed twice adds its section
                    // twice, and a key not listed adds nothing.
                    addSection(scope, it, page)
                }
            }
        }
    }

    private fun addSection(
        scope: MissionDetailSectionScope,
        sectionKey: MissionDetailPage.SectionKey,
        page: MissionDetailPage
    ) {
        // HEADER, TIME and SALARY are always added. POACL, ADDRESS, PERKS, INSTRUCTIONS and QUIZ
        // are skipped without any placeholder when their part of the page is null.
        when (sectionKey) {
            MissionDetailPage.SectionKey.HEADER -> scope.addHeader(page.header.data)
            MissionDetailPage.SectionKey.POACL -> {
                page.postApplicationCheckList?.let { postApplicationCheckList ->
                    scope.addSection(postApplicationCheckList.title) { bindPostApplicationCheckListList(postApplicationCheckList, this) }
                }
            }
            MissionDetailPage.SectionKey.TIME -> scope.addSection(page.time.title) { bindTimeSection(page, this) }
            MissionDetailPage.SectionKey.ADDRESS -> {
                page.address?.let { address ->
                    scope.addSection(address.title) { bindAddressSection(address, this) }
                }
            }
            MissionDetailPage.SectionKey.SALARY -> scope.addSection(page.salary.title) { bindSalarySection(page, this) }
            MissionDetailPage.SectionKey.PERKS -> {
                page.perks?.let { perks ->
                    scope.addSection(perks.title) { bindPerksSection(perks, this) }
                }
            }
            MissionDetailPage.SectionKey.INSTRUCTIONS -> {
                page.instructions?.let { instructions ->
                    scope.addSection(instructions.title) { bindInstructionList(instructions, this) }
                }
            }
            MissionDetailPage.SectionKey.QUIZ -> {
                page.quizzes?.let { quizzes ->
                    scope.addSection(quizzes.title) { bindQuizList(quizzes, this) }
                }
            }
        }
    }

    private fun bindPerksSection(perksSection: MissionDetailPerksSection, sectionScope: MissionDetailSectionScope) {
        //ajout des avantages
        sectionScope.addPerks(perksSection.data)
    }

    /**
     * The index is the instruction's position within this section, starting at 0. For a list of
     * three instructions, it passes 0, 1 and 2.
     */
    private fun bindInstructionList(instructionsSection: MissionDetailInstructionListSection, sectionScope: MissionDetailSectionScope) {
        //ajout des instructions
        instructionsSection.data.forEachIndexed { itemPosition: Int, instruction: MissionInstruction ->
            sectionScope.addInstruction(itemPosition, instruction)
        }
    }

    /**
     * Like the instructions, each training is numbered from 0 within the quiz section.
     */
    private fun bindQuizList(quizzesSection: MissionDetailQuizListSection, sectionScope: MissionDetailSectionScope) {
        //ajout des quizzes
        quizzesSection.data.forEachIndexed { itemPosition: Int, training: SecurityTraining ->
            sectionScope.addSecurityTraining(itemPosition, training)
        }
    }

    /**
     * Checks are added in list order. An empty list still leaves the titled section added by
     * addSection.
     */
    private fun bindPostApplicationCheckListList(section: MissionDetailPostApplicationCheckListSection, sectionScope: MissionDetailSectionScope) {
        //ajout des controles post-application
        section.data.forEach { postApplicationItem: MissionDetailPostApplicationCheckList ->
            sectionScope.addPostApplicationCheck(postApplicationItem)
        }
    }

    private fun bindTimeSection(page: MissionDetailPage, sectionScope: MissionDetailSectionScope) {
        //Ajout du temps
        sectionScope.addTime(page.time.data)

        //Ajout d'information sur le temps sigificative
        page.time.data.blocInfo?.let {
            // The extra info row is added only when blocInfo is present. It always comes after the
            // time row.
            sectionScope.addBlocInfoSection(it)
        }
    }

    /**
     * Only the map is optional. The overview row, divider and feature row are always appended
     * after it, in that order.
     */
    private fun bindAddressSection(addressSection: MissionDetailAddressSection, sectionScope: MissionDetailSectionScope) {
        //ajout de l'address
        sectionScope.addAddress(addressSection.data.companyName, addressSection.data.address)

        //ajout de la carte
        addressSection.data.map?.let {
            sectionScope.addMap(it)
        }

        //ajout de la section de caractéristiques principales
        sectionScope.addOverviewRow()
        //ajout du séparateur
        sectionScope.addDivider()
        //ajout de la liste d'important info features
        sectionScope.addFeatureRow()
    }

    /**
     * Adds a single salary row from the page's salary data.
     */
    private fun bindSalarySection(page: MissionDetailPage, sectionScope: MissionDetailSectionScope) {
        //ajout le montant
        sectionScope.addSalary(page.salary.data)
    }

    override fun onCleared() {
        // The event handler is disposed before the parent's cleanup runs. The shared stream
        // connections are held in disposables.
        uiEventHelper.dispose()
        super.onCleared()
    }

    /**
     * Matches only Fetch events. Any other event on the relay is ignored by the page loader.
     */
    private object IsFetchEvent : Predicate<Any> {
        override fun test(uiEvent: Any) = (uiEvent is MissionDetailEvent.Fetch)
    }

    /**
     * Matches Retry with any type argument, so every Retry event restarts loading after an error.
     */
    private object IsRetryEvent : Predicate<Any> {
        override fun test(uiEvent: Any) = (uiEvent is MissionDetailEvent.Retry<*>)
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the pageStateStream
     * declaration; placed earlier, it would pass an uninitialized stream.
     */
    init {
        uiEventHelper.bind(pageStateStream, uiEventStream)
    }
}
