/*
 * Drives a mission's certificate checklist screen: it loads the checklist page for the mission id
 * in saved state, keeps the rules the user has toggled, and turns page, selection and submit state
 * into the cells the screen shows. UI events from uiEventStream feed the shared pageStream (fetch
 * and retry) and selectionStream (running selection), which lazyPageStream combines into cells.
 * The init block wires submit enablement, reloads after certificate events missed while the screen
 * was hidden, and CTA clicks that track unselected rules and open the add-certificate deep link.
 */
package app.mission.checklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.jalvevex.events.CertificateAddedEvent
import app.jalvevex.events.CertificateUpdatedEvent
import app.jalvevex.events.EventRelay
import app.extensions.toLiveData
import checklist.event.CheckListEvent
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage
import com.soldania.core.data.model.mission.preapplication.MissionCheckListPageCertificateRule
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.mission.checklist.MissionCheckListTracker
import common.state.reporting.StateViewModel
import common.state.reporting.SubmitUiModel
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.schedulers.Schedulers
import datasource.MissionDataSource
import rx.extensions.disposableConsumer
import rx.extensions.bufferBetween
import rx.extensions.isAbsent
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

internal class MissionCheckListViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val appEventStream: EventRelay,
    private val obriDorSource: MissionDataSource,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val pageBuilder: CertificateChecklistSection,
    private val navigationStream: NavigationStream,
    private val tracker: MissionCheckListTracker,
    private val deepLinkFactory: DeepLinkFactory
) : StateViewModel(SubmitUiModel(12583936)) { // initial state

    /**
     * Holds missionId, used for fetching and the deep link, and fromMissionPage, which picks the
     * post- or pre-application tracking calls.
     */
    private val savedState = MissionCheckListCertificateListFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Building and subscribing to the cell pipeline waits until the screen first reads this
     * property; NONE skips locking, so reads are expected on one thread.
     */
    val pageLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        lazyPageStream
            .toLiveData()
    }
    /**
     * Must stay above pageStream and selectionStream, whose initializers read its events during
     * construction.
     */
    val uiEventStream: EventRelay = uiEventStreamFactory.create()

    /**
     * Only Refresh events trigger a fetch, at most one per 500 ms. The start item forces the
     * first load, and switchMap drops a fetch still running when a newer reload arrives. replay(1)
     * keeps the last page for late subscribers.
     */
    private val pageStream: Observable<MissionCheckListCertificatePage> = uiEventStream
        .events
        .filter { it is CheckListEvent.Refresh }
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .startWithItem(CheckListEvent.Refresh)
        .switchMap { obriDorSource.getMissionCheckListCertificate(savedState.missionId).cast(MissionCheckListCertificatePage::class.java) }
        .observeOn(Schedulers.io())
        .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
        .retryWhen { errors ->
            errors.flatMap {
                // Each load error waits here for the next RetryLoadClick before resubscribing, and
                // resubscribing replays the initial Refresh, so the page is fetched again.
                uiEventStream.events.filter { event -> event is CheckListEvent.RetryLoadClick }.take(1)
            }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * scan starts from an empty list and applies each toggle, e.g. check A gives [A], check B
     * gives [A, B], uncheck A gives [B]. replay(1) lets the submit, tracking and page pipelines
     * all see the current selection.
     */
    private val selectionStream: Observable<List<MissionCheckListPageCertificateRule>> = uiEventStream
        .events
        .filter { it is CheckListEvent.CertificateRuleToggle }
        .map { it as CheckListEvent.CertificateRuleToggle }
        .observeOn(Schedulers.computation())
        .scan(emptyList(), ::updateSelection)
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))
        .observeOn(Schedulers.io())

    /**
     * combineLatest needs one value from each source, so page and selection are given start values
     * and the loader can show before the fetch returns. Selection is debounced by one second, so a
     * burst of toggles rebuilds the cells once.
     */
    private val lazyPageStream by lazy {
        Observable
            .combineLatest(
                pageStream
                    .mapToOptional()
                    .startWithEmptyOptional(),

                selectionStream
                    .debounce(1, TimeUnit.SECONDS)
                    .startWithItem(emptyList()),

                stateStream(),

                ::buildPageFor
            )
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay(1)
            .autoConnect(1, disposableConsumer(disposables))
    }

    /**
     * These subscriptions reach pageStream and selectionStream through withLatestFrom, so building
     * the view model already connects them and starts the first fetch.
     */
    init {
        observeSubmitEnabled()
        observeSelectionChanges()
        observeTrackingEvents()

        when (savedState.fromMissionPage) {
            true -> tracker.trackPostApplicationDocumentView()
            else -> tracker.trackPreApplicationDocumentView()
        }
    }

    private fun updateSelection(
        selection: List<MissionCheckListPageCertificateRule>,
        action: CheckListEvent.CertificateRuleToggle
    ): List<MissionCheckListPageCertificateRule> {
        return when {
            action.isChecked -> selection + action.rule
            else -> selection - action.rule
        }
    }

    /**
     * Each mandatory entry is a group of alternatives, met when any one of its rules is selected.
     * With groups [[A, B], [C]], selection [B, C] passes and [A] fails; no mandatory groups always
     * passes.
     */
    private fun isMandatorySelected(
        models: MissionCheckListCertificatePage,
        selection: List<MissionCheckListPageCertificateRule>
    ): Boolean {
        return models.mandatoryRules.all { certificateRule ->
            certificateRule.any { it in selection }
        }
    }

    /**
     * withLatestFrom yields a value only for selections emitted after a page has loaded.
     */
    private fun observeSubmitEnabled() {
        val isSubmitEnabled = selectionStream
            .withLatestFrom(pageStream)
            .map { (selection, models) ->
                isMandatorySelected(models, selection)
            }
        bindState(isSubmitEnabled, 512)
    }

    /**
     * Collects the ids of every given rule into one list and posts the add-certificate deep link
     * for this mission.
     */
    private fun openDeepLink(selection: Iterable<MissionCheckListPageCertificateRule>) {
        with(deepLinkFactory) {
            newMissionPreAppChecklistCertificateAddDeepLink(
                id = savedState.missionId,
                list = selection.flatMap { it.ids }
            )
        }.also(navigationStream::postDeepLinkRequest)
    }

    private fun buildPageFor(
        pageOptional: Optional<MissionCheckListCertificatePage>,
        selection: List<MissionCheckListPageCertificateRule>,
        state: SubmitUiModel
    ) = pageBuilder.build {
        // A missing page counts as loading even when the state is not loading, so the later get()
        // only runs once a page exists.
        val isLoading = state.isLoading || pageOptional.isAbsent()
        when {
            // The message state is checked first, so an error or content change replaces the page
            // even while loading or with a page in hand.
            state.hasContentChanged || state.hasContentLoadingError -> createMessageState(state.contentLoadingErrorMessage)
            isLoading -> loaderCell()
            else -> {
                val page = pageOptional.get()
                addTitleCell()

                // Each section is added only when it has rules, so a page with no recommended
                // rules shows no empty section.
                if (page.mandatoryRules.isNotEmpty()) {
                    addRawRequirementSection {
                        addRuleItems(
                            rules = page.mandatoryRules,
                            selection = selection
                        )
                    }
                }

                if (page.recommendedRules.isNotEmpty()) {
                    addRawSection {
                        addRuleItems(
                            rules = page.recommendedRules,
                            selection = selection
                        )
                    }
                }

                // Added after the rule sections, so it is the last cell whenever a page is shown.
                addRowCell()
            }
        }
    }

    /**
     * Each inner list becomes its own rule section, and each rule in it becomes a row checked when
     * it is in the current selection.
     */
    private fun CertificateChecklistSection.CertificateChecklistBuilder.addRuleItems(
        rules: List<List<MissionCheckListPageCertificateRule>>,
        selection: List<MissionCheckListPageCertificateRule>
    ) {
        for (ruleGroup in rules) {
            documentRuleSection {
                for (rule in ruleGroup) {
                    (this as CertificateChecklistSection.CertificateChecklistBuilder).addCertificateRow(
                        rule = rule,
                        isChecked = rule in selection
                    )
                }
            }
        }
    }

    private fun observeSelectionChanges() {
        val displayStateChanges = uiEventStream.events
            .filter { it is CheckListEvent.ScreenDisplayStateChange }
            .map { it as CheckListEvent.ScreenDisplayStateChange }

        // Reload the page when certificate events arrived while the screen was not displayed
        appEventStream.events
            .filter { it is CertificateAddedEvent || it is CertificateUpdatedEvent }
            .bufferBetween(
                displayStateChanges.filter { !it.displayed }
            ) {
                // A buffer opened when the screen is hidden is emitted when it is displayed again;
                // an empty buffer means nothing changed, so no refresh is sent.
                displayStateChanges.filter { it.displayed }
            }
            .subscribeBy {
                if (it.isNotEmpty()) {
                    // Refresh still passes pageStream's 500 ms throttle, so it can be dropped if
                    // another Refresh was just handled.
                    uiEventStream.onNext(CheckListEvent.Refresh)
                }
            }
            .addTo(disposables)
    }

    /**
     * Clicks within 500 ms of a handled click are dropped, and clicks before both a selection and
     * a page exist produce nothing.
     */
    private fun observeTrackingEvents() {
        uiEventStream
            .events
            .filter { it is CheckListEvent.CtaClick }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(selectionStream) { _, selection -> selection }
            .withLatestFrom(pageStream)
            .subscribeBy { (selection, page) ->
                when {
                    // required and desired list the rules left unselected; with mandatory [[A, B],
                    // [C]] and selection [A], required is [B, C].
                    savedState.fromMissionPage -> {
                        tracker.trackPostApplicationRequirementsClick(
                            required = (page.mandatoryRules.flatten() - selection.toSet()).toList(),
                            desired = (page.recommendedRules.flatten() - selection.toSet()).toList()
                        )
                    }
                    else -> {
                        tracker.trackPreApplicationRequirementsClick(
                            required = (page.mandatoryRules.flatten() - selection.toSet()).toList(),
                            desired = (page.recommendedRules.flatten() - selection.toSet()).toList()
                        )
                    }
                }

                // Intersecting with the page's rules drops selected rules that the current page no
                // longer lists before their ids go into the deep link.
                openDeepLink(selection = selection.intersect(page.allRules.flatten().toSet()))
            }
            .addTo(disposables)
    }
}
