package app.jalvevex.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import app.cv.ResumeReviewFragmentArgs as ResumeReviewArgs
import app.cv.review.ResumeReviewExperiencesFragmentArgs
import app.cv.review2.ResumeReviewParsedResumeEmptyFragmentArgs as JalveVexFragmentArgs
import app.jalvevex.R
import app.jalvevex.args.ResumeReviewDetailFragmentArgs
import app.jalvevex.args2.AddExperienceFragmentArgs
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendBooleanFlag
import app.jalvevex.events.sendJalveVexEvent
import app.jalvevex.events.sendRelevancyEvent
import app.jalvevex.nav.DocCaptureLoaderCvNavGraphArgs as DocCaptureLoaderCvNavArgs
import app.contract2.AppDataSource
import app.core.rx.invokeToObservable
import javax.inject.Provider as ValueProvider
import app.melnenor.DocCaptureFlowHelper
import logging.Logger2
import app.onboarding.OnBoardingTracker
import app.preferences.ConsentPreferences
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.text5.TextUtils2
import com.soldania.core.data.model.cv.JalveVexSource
import com.soldania.core.data.model.cv.JalveVexStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.WorkerRouterAfterOnboarding
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.workercv.cv.review.success.ResumeReviewSuccessDialog
import com.soldania.preference.CommonAppPreferences

class JalveVexFlowCoordinator(private val navigationStream: NavigationStream,
                              private val appEventStream: EventRelay,
                              private val docCaptureFlowHelper: ValueProvider<DocCaptureFlowHelper>,
                              private val resumeReviewSuccessDialogFactory: ResumeReviewSuccessDialog.Factory,
                              private val deepLinkFactory: DeepLinkFactory,
                              private val commonAppPreferences: CommonAppPreferences,
                              private val commonDevicePreferences: ConsentPreferences,
                              private val onBoardingTracker: OnBoardingTracker,
                              private val getRouterAfterOnboardingUseCase: AppDataSource
) : JalveVexFlow {

    /**
     * Holds the routing subscription; emptied by clear().
     */
    private val disposables = CompositeDisposable()

    override fun clear() {
        disposables.clear()
    }

    /**
     * Without form extras the source is null: no tracking runs and the helper finishes the flow
     * with the raw result, which may itself be null.
     */
    override fun onCaptureFlowEnd(worker: Worker, result: DocCaptureFlowResult) {
        val jalveVexSource: JalveVexSource? =
            result?.docCapture?.formExtras?.let {
                DocCaptureLoaderCvNavArgs.fromBundle(it).jalveVexSource
            }
        Logger2.debug("jalveVex end flow event jalveVexSource : $jalveVexSource")

        // Only ONBOARDING skips finishFlow and completes onboarding here instead.
        when (jalveVexSource) {
            JalveVexSource.ONBOARDING -> {
                onOnboardingDone()
            }
            else -> {
                jalveVexSource?.also { trackFlowSource(it) }
                docCaptureFlowHelper.get().finishFlow(result)
            }
        }
    }

    private fun onOnboardingDone() {
        commonAppPreferences.isOnBoarded = true
        val regData = commonAppPreferences.parseRegisteredDeeplink()
        val registeredDeeplink = regData?.second
        // The server-side router is consulted only when no public job offer, view-more flag or
        // registered deep link is pending. Otherwise the user goes to the feed and the preferences
        // are reset.
        if (!commonAppPreferences.jobOfferPublicViewMore && commonAppPreferences.jobOfferPublicId.isEmpty() && !TextUtils2.hasText(registeredDeeplink?.toString())
        ) {
            routeAfterOnboarding()
        } else {
            navigateToHome(updatePreferences = true)
        }
        // This is tracked right away, before the asynchronous routing in routeAfterOnboarding has
        // resolved.
        onBoardingTracker.trackOnboardingCompleted()
    }

    private fun routeAfterOnboarding() {
        // Errors fall back to the feed without touching preferences. The subscription is held in
        // disposables, so clear() cancels a pending routing.
        getRouterAfterOnboardingUseCase.invokeToObservable().ofType(WorkerRouterAfterOnboarding::class.java).subscribeBy(
            onError = { navigateToHome(false) },
            onNext = { router ->
                when (router.target) {
                    WorkerRouterAfterOnboarding.Target.MY_APPLICATION -> navigateToMyApplications()
                    WorkerRouterAfterOnboarding.Target.JOB_SEARCH -> navigateToHome(false)
                }
            }).addTo(disposables)
    }

    /**
     * Two requests are posted in this order: menu home as a cleared new task, then general home.
     */
    private fun navigateToMyApplications() {
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildMenuHome()
            .also {
                it.clearTask = true
                it.newTask = true
            })

        navigateToDefault()

    }

    /**
     * With updatePreferences true, no general home request follows the feed. The public-offer flag
     * is cleared and the success dialog is enabled instead.
     */
    private fun navigateToHome(updatePreferences: Boolean) {

        navigationStream.postDeepLinkRequest(deepLinkFactory.newFeedDeepLink().also {
            it.clearTask = true
            it.newTask = true
        })

        if (updatePreferences) {
            commonAppPreferences.jobOfferPublicViewMore = false
            commonDevicePreferences.canSeeOnboardingSuccessDialog = true
        } else navigateToDefault()

    }

    private fun navigateToDefault() {
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildGeneralHome())
    }

    /**
     * The review event is always sent. RELEVANCY and APPLICATION add one more event, while
     * ONBOARDING and PROFILE add nothing.
     */
    private fun trackFlowSource(jalveVexSource: JalveVexSource) {
        sendJalveVexEvent(appEventStream)
        when (jalveVexSource) {
            JalveVexSource.RELEVANCY -> sendRelevancyEvent(appEventStream)
            JalveVexSource.APPLICATION -> appEventStream.sendBooleanFlag(true)
            JalveVexSource.ONBOARDING, JalveVexSource.PROFILE -> {

            }
        }
    }


    override fun openJobSearch(query: String) {
        navigationStream.postEvent(NavigationEvent.navGraph(R.id.job_search_fragment, bundleOf("jobQuery" to query)))
    }

    override fun onReviewCompleted(worker: Worker, jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {
        when (jalveVexSource) {
            JalveVexSource.ONBOARDING -> {
                onOnboardingDone()
            }
            else -> {
                // The close event, which also tracks the source, is posted before the success
                // dialog.
                navigationStream.postEvent(buildCloseEvent(jalveVexSource, cvStatus))
                navigationStream.postEvent(NavigationEvent.dialog(resumeReviewSuccessDialogFactory.create(true)))
            }
        }
    }

    override fun openCvPreview(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {

        navigationStream.postEvent(NavigationEvent.navGraph(R.id.resume_review_fragment, ResumeReviewArgs(jalveVexSource).toBundle()))
    }


    override fun onReviewStatusChanged(cvStatus: JalveVexStatus,
                                       jalveVexSource: JalveVexSource,
                                       experiences: List<WorkerExperience>
    ) {
        Logger2.info("JalveVexStatus: %s", cvStatus)

        when (cvStatus) {
            JalveVexStatus.NEED_REVIEW_NO_CV, JalveVexStatus.NEED_REVIEW_CV_XP -> {
                val args = ResumeReviewExperiencesFragmentArgs(cvStatus, jalveVexSource)
                navigationStream.postEvent(NavigationEvent.navGraph(R.id.resume_review_experiences_fragment, args.toBundle()))
            }
            JalveVexStatus.NEED_REVIEW_CV_NO_XP -> {
                val args = JalveVexFragmentArgs(jalveVexSource, cvStatus)
                navigationStream.postEvent(NavigationEvent.navGraph(R.id.cv_review_fragment, args.toBundle()))
            }
            JalveVexStatus.NEED_ADD -> {
                // NEED_ADD starts with zero experiences and the default list. DONE passes the
                // current list and its size.
                openExperienceEditor(null, cvStatus = cvStatus, jalveVexSource = jalveVexSource, experienceCount = 0)
            }
            JalveVexStatus.DONE -> {
                openExperienceEditor(null, cvStatus = cvStatus, jalveVexSource = jalveVexSource, experienceCount = experiences.size, experienceList = experiences.toTypedArray())
            }
            // PROCESSING posts no navigation.
            JalveVexStatus.PROCESSING -> {}
        }
    }

    override fun finish(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {
        navigationStream.postEvent(buildCloseEvent(jalveVexSource, cvStatus))
    }

    override fun onReviewSuccess(worker: Worker, jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus) {
        when (jalveVexSource) {
            JalveVexSource.ONBOARDING -> {
                onOnboardingDone()
            }
            else -> {
                navigationStream.postEvent(buildCloseEvent(jalveVexSource, cvStatus))
                navigationStream.postEvent(NavigationEvent.dialog(resumeReviewSuccessDialogFactory.create()))
            }
        }
    }

    /**
     * Every branch calls trackFlowSource, so building this event sends tracking events. Building
     * it twice tracks twice. Pop inclusive is true for NEED_ADD from APPLICATION or ONBOARDING,
     * and for PROCESSING.
     */
    override fun buildCloseEvent(jalveVexSource: JalveVexSource, cvStatus: JalveVexStatus): NavigationEvent {
        Logger2.debug("Flow Close Event -> jalveVexSource $jalveVexSource cvStatus $cvStatus")

        when (cvStatus) {
            JalveVexStatus.NEED_REVIEW_NO_CV, JalveVexStatus.NEED_REVIEW_CV_XP, JalveVexStatus.NEED_REVIEW_CV_NO_XP -> {
                trackFlowSource(jalveVexSource)
                return NavigationEvent.back(R.id.cv_review_graph, false)
            }
            JalveVexStatus.NEED_ADD -> {
                when (jalveVexSource) {
                    JalveVexSource.RELEVANCY -> {
                        trackFlowSource(jalveVexSource)
                        return NavigationEvent.back(R.id.cv_review_graph, false)
                    }
                    JalveVexSource.APPLICATION -> {
                        trackFlowSource(jalveVexSource)
                        return NavigationEvent.back(R.id.cv_review_graph, true)
                    }
                    JalveVexSource.PROFILE -> {
                        trackFlowSource(jalveVexSource)
                        return NavigationEvent.back(R.id.cv_review_graph, false)
                    }
                    JalveVexSource.ONBOARDING -> {
                        trackFlowSource(jalveVexSource)
                        return NavigationEvent.back(R.id.cv_review_graph, true)
                    }
                }
            }
            JalveVexStatus.DONE -> {
                trackFlowSource(jalveVexSource)
                return NavigationEvent.back(R.id.cv_review_graph, false)
            }
            JalveVexStatus.PROCESSING -> {
                trackFlowSource(jalveVexSource)
                return NavigationEvent.back(R.id.cv_review_graph, true)
            }
        }
    }

    /**
     * With useNavOptions, any existing add_experience_fragment is popped inclusively before
     * navigating, so reopening replaces the editor instead of stacking it.
     */
    override fun openExperienceEditor(experience: WorkerExperience?,
                                      useNavOptions: Boolean,
                                      cvStatus: JalveVexStatus,
                                      jalveVexSource: JalveVexSource,
                                      experienceCount: Int,
                                      experienceList: Array<WorkerExperience>
    ) {
        val args = AddExperienceFragmentArgs(jalveVexSource, cvStatus, experience, experienceCount, experienceList)
        navigationStream.postEvent(NavigationEvent
            .navGraph(R.id.add_experience_fragment, args.toBundle(), if (useNavOptions) navOptions { navOptionsForJobSearch(this) } else null))
    }

    override fun openOnboardingReview(jalveVexSource: JalveVexSource, withNavOptions: Boolean, boarding: WorkerOnBoarding?) {
        val args = ResumeReviewDetailFragmentArgs(jalveVexSource, withNavOptions, boarding)
        // These nav options are always applied, whatever withNavOptions is. withNavOptions is only
        // forwarded in the arguments.
        val navOptions = navOptions { navOptionsForMyApplication(this) }
        navigationStream.postEvent(NavigationEvent
            .navGraph(R.id.resume_review_detail_fragment, args.toBundle(), navOptions))
    }

    private fun navOptionsForJobSearch(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(R.id.add_experience_fragment) { popUpToCurrent(this) }
    }

    private fun navOptionsForMyApplication(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(R.id.resume_review_detail_fragment) { popUpToInclusive(this) }
    }

    private fun popUpToInclusive(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }

    /**
     * Both helpers set inclusive, so the target destination itself is popped too.
     */
    private fun popUpToCurrent(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
