/*
 * Turns events from a job application detail screen into tracking, data calls and navigation.
 * bindUiEvents and start subscribe to an EventRelay whose events are untyped, narrowing them with
 * this package's predicate and cast objects. Detail clicks become deep links or a nav graph event,
 * CtaClick opens a dialog, ConfirmCancelClick runs cancelJobOffer, and BackClick navigates up.
 * Every subscription goes into one CompositeDisposable that dispose clears.
 */
package app.ui.jobapplication

import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.soldania.R
import app.jalvevex.args.ResumeReviewDetailFragmentArgs
import app.jalvevex.events.EventRelay
import app.jalvevex.events.ResetAppEvent
import app.jalvevex.events.sendBooleanFlag
import dialog.TimesheetDialog
import javax.inject.Provider as ValueProvider
import app.job.application.JobApplicationDetailEvent
import datasource.MissionDataSource
import rx.extensions.bufferBetween
import io.reactivex.rxjava3.disposables.CompositeDisposable
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailAction.Action.*
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.MissionTracker
import feedback.message.UserMessenger
import java.util.concurrent.TimeUnit
import timber.log.Timber

class JobOfferDetailPresenter(
    private val cancelConfirmDialog: ValueProvider<TimesheetDialog>,
    private val navigationStream: NavigationStream,
    private val headsUpStream: UserMessenger,
    private val appEventStream: EventRelay,
    private val missionDataSource: MissionDataSource,
    private val deepLinkFactory: DeepLinkFactory,
    private val missionTracker: MissionTracker
) {

    companion object

    /**
     * Holds the subscriptions from start, bindUiEvents and loadJobOffer; clear disposes them but
     * leaves the composite usable, so the presenter can subscribe again after dispose.
     */
    private val disposables = CompositeDisposable()

    private fun loadJobOffer(jobOfferId: String, longitude: String?) {
        // Each onNext from cancelJobOffer runs the success path, while an error goes to the user
        // messenger and skips it.
        missionDataSource.cancelJobOffer(jobOfferId)
            .subscribeBy(onError = ErrorReportAdapter(headsUpStream)::reportError,
                onNext = { onApplicationSubmitted(jobOfferId, longitude) })
            .addTo(disposables)
    }

    private fun onApplicationSubmitted(jobOfferId: String, longitude: String?) {
        missionTracker.trackMissionPair(jobOfferId, longitude)
        // The flag and ResetAppEvent go out on the app relay before the back navigation is posted.
        appEventStream.sendBooleanFlag()
        appEventStream.postEvent(ResetAppEvent)
        navigationStream.postEvent(NavigationEvent.back())
    }

    fun dispose() {
        disposables.clear()
    }

    fun bindUiEvents(uiEventStream: EventRelay) {
        val displayStateEvent = uiEventStream.events
            .filter(IsStateEventFilter)
            .map(CastToStateEvent)
        // Only CellLoaderBinding events from the app relay count toward a refresh.
        val appEvent = appEventStream.events
            .filter(IsAppEventFilter)
        val displayStateEventClosed = displayStateEvent.filter(IsInactiveStateFilter)
        // App events are buffered while the screen is not displayed; a refresh is requested if any arrived
        appEvent.bufferBetween(displayStateEventClosed) {
            displayStateEvent.filter(IsActiveStateFilter)
        }.subscribeBy(onNext = {
            if (it.isNotEmpty()) {
                // The buffer size counts arrivals: three app events log 3 but still post a single
                // Refresh on the UI relay.
                Timber.w("Job offer Application Details refresh requested %s times", it.size)
                uiEventStream.postEvent(JobApplicationDetailEvent.Refresh)
            }
        }).addTo(disposables)
    }

    fun start(uiEventStream: EventRelay, jobOfferId: String, longitude: String?) {
        // Each call subscribes anew, so calling start twice without dispose makes every click act
        // twice. throttleFirst passes the first click and drops the rest for 500 ms, so two taps
        // 200 ms apart run once.
        uiEventStream.events.filter(IsActionEventFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { onCancelConfirmed(it) })
            .addTo(disposables)
        uiEventStream.events.filter(IsDetailActionFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { onRetryLoad(jobOfferId, longitude, it) })
            .addTo(disposables)
        // Filtering before the cast keeps CastToDetailSelection from throwing on other event
        // types.
        uiEventStream.events.filter(IsDetailSelectionFilter).map(CastToDetailSelection)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = { onDetailActionClicked(jobOfferId, it) })
            .addTo(disposables)
        uiEventStream.events.filter(IsCancelConfirmedFilter)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { uiEvent ->
                if (uiEvent is JobApplicationDetailEvent.BackClick) {
                    appEventStream.sendBooleanFlag()
                    navigationStream.postEvent(NavigationEvent.up())
                }
            }
            .addTo(disposables)
    }

    private fun onDetailActionClicked(
        jobOfferId: String,
        detailEvent: JobApplicationDetailEvent.JobApplicationDetailClick
    ) {
        missionTracker.trackApplicationDetail(detailEvent.flow, detailEvent.status)
        // The when has no else branch, so every action type needs a branch here, and each branch
        // yields a deep link or null.
        val deepLink = when (detailEvent.action.type) {
            CV_REVIEW -> {
                // CV_REVIEW navigates through the nav graph itself and returns null, so no deep
                // link request follows.
                val args = ResumeReviewDetailFragmentArgs(CvReviewSource.RELEVANCY)
                    .toBundle()
                navigationStream.postEvent(NavigationEvent.navGraph(R.id.cv_review_tmp_flow, args))
                null
            }
            WORKER_PREF_AVAILABILITY -> deepLinkFactory.buildHelpDetail(true)
            WORKER_PREF_TRAVEL -> deepLinkFactory.buildUploadHome(true)
            MISSION_EXPERIENCES -> deepLinkFactory.buildNameLink(jobOfferId)
            MISSION_LOCATION -> deepLinkFactory.buildFeedItem(jobOfferId)
            WORKER_DOCUMENT_IDENTITY -> deepLinkFactory.buildQueryLink("id", true)
            WORKER_CERTIFICATES -> deepLinkFactory.buildContactLink(detailEvent.action.param, true)
        }
        if (deepLink != null) {
            navigationStream.postDeepLinkRequest(deepLink)
        }
    }

    private fun onRetryLoad(
        jobOfferId: String,
        longitude: String?,
        detailEvent: Any
    ) {
        loadJobOffer(jobOfferId, longitude)
    }

    private fun onCancelConfirmed(it: Any) {
        missionTracker.trackMissionRefresh()
        // The dialog is taken from the provider when the click arrives, not when the presenter is
        // built.
        val args = NavigationEvent.dialog(cancelConfirmDialog.get())
        navigationStream.postEvent(args)
    }
}
