/*
 * Loads one job offer's detail by the id in the saved-state arguments and turns it, the selected
 * tab and the screen's loading state into a list of cells. A single replayed details stream feeds
 * the cell list, the share-visibility and CTA-text LiveData, the CTA-enabled state and the CTA and
 * share click handlers. It loads at start and again on a retry event or a JobAppliedEvent. Tab
 * events update a BehaviorSubject read by the list builder. A CTA click either applies through the
 * helper or posts a deep link, depending on the offer's status.
 */
package com.soldania.feature.joboffer.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.events.UiEvent
import app.extensions.AnimationResources
import app.extensions.toLiveData
import app.flows.ShareTextUseCase
import app.jalvevex.events.EventRelay
import app.jalvevex.events.JobAppliedEvent
import com.soldania.R
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferDetail
import com.soldania.core.data.model.mission.job.JobOfferDetailPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.uikit.model.cell.stem.ContentStateStemCell
import com.soldania.uikit.model.cell.stem.CtaDummyStemCell
import com.soldania.uikit.model.cell.stem.LoaderStemCell
import com.soldania.uikit.model.cell.stem.TabStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import common.state.reporting.SubmitUiModel
import common.state.reporting.StateViewModel
import datasource.MissionDataSource
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import rx.extensions.disposableConsumer
import rx.extensions.mapToOptional
import rx.extensions.startWithEmptyOptional
import text.TextSource

/**
 * The job offer's detail (route joboffer/{jobOfferId}): the offer's header, its three tabs and the
 * selected tab's texts; the CTA applies through [JobApplicationHelper] (an offer already applied to opens
 * its application), the share item shares the offer's public link.
 */
class JobOfferDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    errorMessageMapper: LoggedMapper<Throwable, String>,
    private val textSource: TextSource,
    private val missionDataSource: MissionDataSource,
    helperFactory: JobApplicationHelper.HelperFactory,
    appEventStream: EventRelay,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val shareText: ShareTextUseCase,
) : StateViewModel() {

    companion object {
        /**
         * The order of the entries matters: UI events pick a tab by index and the tab cell gets
         * tab.ordinal back, so index 2 means SALARY.
         */
        enum class Tab(val title: Int) {
            MISSION(R.string.job_offer_tab_first),
            PREREQUISITE(R.string.job_offer_tab_second),
            SALARY(R.string.job_offer_tab_third),
        }
    }

    /**
     * Supplies jobOfferId and originSectionId for loading, applying and deep links.
     */
    private val args = JobOfferDetailsFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val uiEvents: EventRelay = uiEventStreamFactory.create()

    /**
     * The helper's apply stream passes through this view model's reportSendingState, and its
     * subscription joins the same disposables container.
     */
    private val helper = helperFactory.create({ it.reportSendingState() }, disposables)

    /**
     * Starts at MISSION so that combineLatest has a tab before any click.
     */
    private val selectedTab = BehaviorSubject.createDefault(Tab.MISSION)

    // Loaded on creation, again after a retry or once an application was sent.
    private val details: Observable<JobOfferDetail> = Observable.merge(
        uiEvents.events.filter { it is UiEvent.RetryLoadClickEvent },
        appEventStream.events.filter { it is JobAppliedEvent },
    ).startWithItem(UiEvent.RefreshEvent.INSTANCE)
        .switchMap {
            // switchMap drops a load still running when a new trigger arrives, and after reporting
            // an error the inner stream ends empty, so the outer stream survives for a later
            // retry.
            missionDataSource.getJobOfferDetail(args.jobOfferId)
                .map { (it as JobOfferDetailPage).jobOfferDetail }
                .reportContentLoadingState(errorMessageMapper = errorMessageMapper)
                .onErrorResumeNext { Observable.empty() }
        }
        .replay(1)
        .autoConnect(1, disposableConsumer(disposables))

    /**
     * Built on first read without locking. Details are wrapped in Optional, starting empty, so the
     * loader shows before the first detail; distinctUntilChanged drops repeated equal lists.
     */
    val stateLiveData: LiveData<List<Any>> by lazy(LazyThreadSafetyMode.NONE) {
        Observable.combineLatest(details.mapToOptional().startWithEmptyOptional(), selectedTab, stateStream(), ::buildItems)
            .distinctUntilChanged()
            .toLiveData()
    }

    /** Whether the share item shows: the offer has a public link. */
    val titleLiveData: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        // Evaluated for each loaded detail, so the share item follows the latest reload.
        details.map { it.publicLink != null }.toLiveData()
    }

    /** The CTA's text, after the offer's status. */
    val flagLiveData: LiveData<String> by lazy(LazyThreadSafetyMode.NONE) {
        // The text comes from the status through ctaText below.
        details.map { textSource.getString(it.jobOffer.status.ctaText) }.toLiveData()
    }

    /**
     * Reads the inherited state on each access.
     */
    val sendingState: LiveData<Boolean> get() = sendingLiveDataState

    val ctaEnabledState: LiveData<Boolean> get() = ctaEnabledLiveData

    /**
     * The subscriptions are made here, once per view model. A null status counts as open, so an
     * offer not yet applied to enables the CTA.
     */
    init {
        // The CTA waits for the offer, and stays off for a closed or offline one.
        bindState(details.map { it.jobOffer.status != JobOffer.Status.CLOSED && it.jobOffer.status != JobOffer.Status.OFFLINE }
            .startWithItem(false), 1 shl 9)
        // Only indices 0 to 2 match a Tab entry.
        uiEvents.events.filter { it is UiEvent.TabSelectedEvent }
            .subscribeBy { selectedTab.onNext(Tab.entries[(it as UiEvent.TabSelectedEvent).tab]) }
            .addTo(disposables)
        // withLatestFrom drops clicks made before the first detail has arrived.
        uiEvents.events.filter { it is UiEvent.CtaClickEvent }.withLatestFrom(details)
            .subscribeBy { (_, detail) -> onCtaClick(detail) }
            .addTo(disposables)
        uiEvents.events.filter { it is UiEvent.ShareClickEvent }.withLatestFrom(details)
            .switchMap { (_, detail) -> shareText.invoke(detail.publicLink.orEmpty()) }
            .subscribeBy()
            .addTo(disposables)
    }

    private fun onCtaClick(detail: JobOfferDetail) {
        // A null status applies directly; any other status, such as APPLIED, opens the link built
        // from the id and origin section.
        if (detail.jobOffer.status == null) {
            helper.apply(JobApplicationHelper.Params(args.jobOfferId, args.originSectionId))
        } else {
            navigationStream.postDeepLinkRequest(deepLinkFactory.buildNamedPairLink(args.jobOfferId, args.originSectionId))
        }
    }

    /**
     * For example, null gives the default text, APPLIED and TO_BE_COMPLETED their own texts, and
     * CLOSED falls to the unavailable text.
     */
    private val JobOffer.Status?.ctaText: Int
        get() = when (this) {
            null -> R.string.job_offer_status_default
            JobOffer.Status.APPLIED -> R.string.job_offer_status_applied
            JobOffer.Status.TO_BE_COMPLETED -> R.string.job_offer_status_to_be_completed
            else -> R.string.job_offer_status_unavailable
        }

    private fun buildItems(page: Optional<JobOfferDetail>, tab: Tab, state: SubmitUiModel): List<Any> = when {
        // The branches are checked in order: a loading error wins even when a detail is cached.
        state.hasContentLoadingError -> listOf(
            ContentStateStemCell(
                resId = R.id.retry,
                animationRes = AnimationResources.defaultAnimation(),
                text = state.contentLoadingErrorMessage,
                cta = textSource.getString(R.string.content_state_error_description),
            )
        )
        // During a reload the loader replaces the old content even though a detail is present.
        state.isLoading || !page.isPresent -> listOf(LoaderStemCell(null, false, false))
        else -> page.get().let { detail ->
            val offer = detail.jobOffer
            val texts = when (tab) {
                Tab.MISSION -> listOf(detail.introduction, detail.about, detail.legalInfos)
                // An empty certificate list joins to "", which ifEmpty turns into null so that no
                // empty row is built; ["A","B"] gives "A\nB".
                Tab.PREREQUISITE -> listOf(detail.prerequisites, detail.requiredCertificates.joinToString("\n").ifEmpty { null })
                // The salary string is built every time, so this tab always yields at least one
                // row.
                Tab.SALARY -> listOf(detail.bonuses, "${offer.salary} ${offer.salaryUnit}")
            }
            // Row ids are assigned after nulls are filtered out, so they run 1..n in display
            // order; with no closure message and no about text, MISSION gives the introduction 1
            // and the legal infos 2.
            listOf(
                TitleStemCell(title = offer.title, description = offer.location, status = offer.distance, resId = R.id.job_offer_header),
                TabStemCell(R.id.job_offer_pager, false, tab.ordinal, Tab.entries.map { textSource.getString(it.title) to "" }),
            ) + (listOf(detail.closureMessage) + texts).filterNotNull().mapIndexed { index, text ->
                RowBasicStemCell(label = text, resId = index + 1)
            } + CtaDummyStemCell() // The CTA's place, the anchor that shows the button.
        }
    }
}
