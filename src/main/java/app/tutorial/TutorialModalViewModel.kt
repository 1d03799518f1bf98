/*
 * Runs a tutorial modal whose variant, flow and dialog action come from saved navigation
 * arguments. On creation it reports a per-variant "shown" analytics event and subscribes to three
 * step event kinds from its own event relay. Each kind is debounced, reported to a tracker, and
 * then passed to the modal use case. Only after the use case succeeds does the view model post
 * StepEvent and possibly request a deep-link navigation. The page cells are built once from the
 * variant's configs and replayed to stepTwoLiveData. All subscriptions share the inherited
 * disposables.
 */
package app.tutorial

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import app.ids2.SavedArgs
import com.soldania.core.data.model.worker.TutorialModalType
import com.soldania.core.data.model.worker.TutorialModalType.Companion.toUserModalType
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CvReviewTracker
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendToggle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.extensions.toLiveData
import rx.extensions.RxOperators
import tutorialevents.StepEvent
import tutorialevents.StepOneEvent
import tutorialevents.StepThreeEvent
import tutorialevents.StepTwoEvent
import presentation.usecase.UserModalContract
import common.state.reporting.StateViewModel

class TutorialModalViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val pageBuilder: TutorialCellFactory,
    private val cvReviewTracker: CvReviewTracker,
    private val missionReegagementTracker: ReengagementModalTracker,
    private val tutorialModalSetUseCase: UserModalContract,
    private val navigationStream: NavigationStream,
    private val appEventStream: EventRelay,
    private val deepLinkFactory: DeepLinkFactory
) : StateViewModel() {

    /**
     * These three values drive every tracking, use-case and navigation branch below, so they must
     * be read before init runs; tutorialDialogAction may be null and is always accessed with safe
     * calls.
     */
    private val args = SavedArgs.fromSavedStateHandle(savedStateHandle)
    val tutorialModalType = args.tutorialModalType
    private val userModalFlow = args.userModalFlow
    private val tutorialDialogAction = args.tutorialDialogAction
    /**
     * The view model both listens to this relay's events and posts StepEvent back into it.
     */
    val uiEventStream = uiEventStreamFactory.create()

    // No initial value is given, so the source LiveData is exposed as is.
    val stepOneLiveData by lazy(LazyThreadSafetyMode.NONE) {
        // Each StepEvent becomes true, so observers get a bare signal; it is posted by
        // completeTutorial, navigateFromAction and handleProfileOrNavigate.
        uiEventStream.events
            .filter { it is StepEvent }
            .map { it as StepEvent }
            .map { true }
            .toLiveData()
            .let { source ->
                null?.let { initialValue ->
                    MediatorLiveData<Boolean>().apply {
                        value = initialValue
                        addSource(source) { value = it }
                    }
                } ?: source
            }
    }

    /**
     * buildPages runs eagerly at construction, and replay(1) caches the list. autoConnect(1, …)
     * connects on the first subscriber and hands the connection to RxOperators.disposableConsumer
     * with the shared disposables.
     */
    private val pagesStream = Observable
        .just(buildPages())
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .replay(1)
        .autoConnect(1, RxOperators.disposableConsumer(disposables))

    val stepTwoLiveData by lazy(LazyThreadSafetyMode.NONE) {
        pagesStream
            .toLiveData()
            .let { source ->
                null?.let { initialValue ->
                    MediatorLiveData<List<Any>>().apply {
                        value = initialValue
                        addSource(source) { value = it }
                    }
                } ?: source
            }
    }

    /**
     * Property initializers above run first, so args, the relay and pagesStream already exist when
     * tracking and subscriptions start here.
     */
    init {
        onModalShown()
        subscribeToUiEvents()
    }

    /**
     * Runs for StepOneEvent; the engagement steps report a cancel click with the mapped modal type
     * and flow.
     */
    private fun onTutorialClosed() {
        when (tutorialModalType) {
            TutorialModalType.RECENT_XP,
            TutorialModalType.CURRENT_XP -> cvReviewTracker.trackCvHomeView()

            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> missionReegagementTracker.trackCancelClick(tutorialModalType.toUserModalType(), userModalFlow)

        }
    }

    private fun onModalDismissed() {
        when (tutorialModalType) {
            // Dismissing the RECENT_XP variant reports nothing.
            TutorialModalType.RECENT_XP -> Unit
            TutorialModalType.CURRENT_XP -> cvReviewTracker.trackCvBack()

            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> missionReegagementTracker.trackSecondaryCtaClick(tutorialModalType.toUserModalType(), userModalFlow)

        }
    }

    private fun onModalAction() {
        when (tutorialModalType) {
            TutorialModalType.RECENT_XP,
            TutorialModalType.CURRENT_XP -> {
                cvReviewTracker.trackCvFinish()
            }

            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> missionReegagementTracker.trackCtaClick(tutorialModalType.toUserModalType(), userModalFlow)

        }
    }

    private fun onModalShown() {
        when (tutorialModalType) {
            TutorialModalType.RECENT_XP,
            TutorialModalType.CURRENT_XP -> {
                cvReviewTracker.trackCvModal(tutorialModalType.toUserModalType(), userModalFlow)
            }

            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2,
                TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> missionReegagementTracker.trackModalView(tutorialModalType.toUserModalType(), userModalFlow)

        }
    }

    private fun onSecondaryAction() {
        // Navigation happens only from the use case's success callback, and the subscription is
        // kept in disposables until the view model clears it.
        tutorialModalSetUseCase(UserModalContract.ModalParams(userModalFlow, tutorialModalType.toUserModalType())).subscribeBy {
            navigateFromAction()
        }.addTo(disposables)
    }

    private fun parseDeepLink(url: String): DeepLink.Builder? {
        return when {
            url.contains("feed") -> {
                val uri = Uri.parse(url)
                var search: String? = null
                var registerAlert: String? = null
                // The query values are only read when the URL carries query parameters.
                repeat(uri.queryParameterNames.size) {
                    search = uri.getQueryParameter("search")
                    registerAlert = uri.getQueryParameter("register-alert")
                }

                // The register-alert value is put into the extras under "registerAlert" even when
                // it is null.
                deepLinkFactory.newFeedDeepLink(
                    query = search,
                ).mergeExtras(bundleOf("registerAlert" to registerAlert))
            }

            else -> DeepLink.builderFromUrl(url)
        }
    }

    private fun navigateFromAction() {
        // StepEvent is posted before any navigation and whether or not a deep link is found.
        uiEventStream.post(StepEvent)

        when (tutorialModalType) {
            TutorialModalType.RECENT_XP,
            TutorialModalType.CURRENT_XP,
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2 -> {
                // For these variants nothing is navigated when secondaryDeeplink is missing or
                // cannot be parsed.
                tutorialDialogAction?.secondaryDeeplink
                    ?.let(::parseDeepLink)
                    ?.apply { needToHandleCorrectBackOnGraph = true }
                    ?.let(navigationStream::postDeepLinkRequest)
            }
            // The last engagement step always navigates, falling back to a plain feed deep link
            // when the secondary one is missing or unparseable.
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> {
                (tutorialDialogAction?.secondaryDeeplink
                    ?.let(::parseDeepLink)
                    ?: deepLinkFactory.newFeedDeepLink())
                    .apply { needToHandleCorrectBackOnGraph = true }
                    .let(navigationStream::postDeepLinkRequest)
            }
        }
    }

    /**
     * Produces a title cell, a coin info cell only when coinConfig is non-null, then a CTA cell,
     * so a variant without coin config yields two cells.
     */
    private fun buildPages(): List<Any> = pageBuilder.buildCells {
        configurePageBuilder(this as TutorialCellFactory.TutorialCellScope)
    }

    private fun configurePageBuilder(builder: TutorialCellFactory.TutorialCellScope) {
        with(builder) {
            createTitleCell(tutorialModalType.titleConfig())

            tutorialModalType.coinConfig()?.let {
                createCoinInfoCell(it)
            }

            createCtaCell(tutorialModalType.ctaConfig())
        }
    }

    private fun subscribeToUiEvents() {
        uiEventStream.events
            .filter { it is StepOneEvent }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is StepOneEvent) {
                    onTutorialClosed()
                    completeTutorial()
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is StepTwoEvent }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is StepTwoEvent) {
                    onModalAction()
                    completeSecondaryAction()
                }
            }
            .addTo(disposables)

        uiEventStream.events
            .filter { it is StepThreeEvent }
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribe { event ->
                if (event is StepThreeEvent) {
                    onModalDismissed()
                    onSecondaryAction()
                }
            }
            .addTo(disposables)
    }

    /**
     * Marks the modal through the use case and, on success, posts StepEvent without navigating.
     */
    private fun completeTutorial() {
        tutorialModalSetUseCase(UserModalContract.ModalParams(userModalFlow, tutorialModalType.toUserModalType())).subscribeBy {
            uiEventStream.post(StepEvent)
        }.addTo(disposables)
    }

    /**
     * Same use-case call as completeTutorial, but success leads to handleProfileOrNavigate, which
     * uses the primary deep link rather than the secondary one.
     */
    private fun completeSecondaryAction() {
        tutorialModalSetUseCase(UserModalContract.ModalParams(userModalFlow, tutorialModalType.toUserModalType())).subscribeBy {
            handleProfileOrNavigate()
        }.addTo(disposables)
    }

    private fun handleProfileOrNavigate() {
        uiEventStream.post(StepEvent)

        when (tutorialModalType) {
            TutorialModalType.RECENT_XP,
            TutorialModalType.CURRENT_XP -> {
                // For XP variants in flows other than PROFILE and JOB_FEED, only StepEvent is
                // posted.
                if (userModalFlow == UserModalFlow.PROFILE) {
                    appEventStream.sendToggle(true)
                }
                if (userModalFlow == UserModalFlow.JOB_FEED) {
                    deepLinkFactory.buildJobOfferDetail(true)
                        .apply { needToHandleClickBackOnBottomNavBar = true }
                        .let(navigationStream::postDeepLinkRequest)
                }
            }
            // Engagement steps use the primary deeplink, falling back to the feed deep link like
            // navigateFromAction's last step.
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1,
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2,
            TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> {
                (tutorialDialogAction?.deeplink
                    ?.let { parseDeepLink(it) }
                    ?: deepLinkFactory.newFeedDeepLink())
                    .apply { needToHandleCorrectBackOnGraph = true }
                    .let(navigationStream::postDeepLinkRequest)
            }
        }
    }
}
