/*
 * Runs the CV review flow by turning callbacks about document capture, review status and
 * completion into navigation events posted on the navigation stream. When the source is
 * ONBOARDING, completion goes through onOnboardingDone, which marks the worker onboarded and then
 * either asks the data source where to route or goes straight to the feed. Other sources close the
 * review graph with buildCloseEvent, which also sends tracking events on the event relay, and some
 * of them then show the success dialog. The one asynchronous step, the post-onboarding router
 * request, is kept in a CompositeDisposable that clear() empties.
 */
package app.jalvevex.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.navOptions
import app.cv.ResumeReviewFragmentArgs as ResumeReviewArgs
import app.cv.review.ResumeReviewExperiencesFragmentArgs
import app.cv.review2.ResumeReviewParsedResumeEmptyFragmentArgs as CvReviewFragmentArgs
import app.jalvevex.R
import app.jalvevex.args.ResumeReviewDetailFragmentArgs
import app.jalvevex.args2.AddExperienceFragmentArgs
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendBooleanFlag
import app.jalvevex.events.sendCvReviewEvent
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
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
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

class CvReviewFlowCoordinator(private val navigationStream: NavigationStream,
                              private val appEventStream: EventRelay,
                              private val docCaptureFlowHelper: ValueProvider<DocCaptureFlowHelper>,
                              private val resumeReviewSuccessDialogFactory: ResumeReviewSuccessDialog.Factory,
                              private val deepLinkFactory: DeepLinkFactory,
                              private val commonAppPreferences: CommonAppPreferences,
                              private val commonDevicePreferences: ConsentPreferences,
                              private val onBoardingTracker: OnBoardingTracker,
                              private val getRouterAfterOnboardingUseCase: AppDataSource
) : CvReviewFlow {

    /**
     * Holds the router subscription from routeAfterOnboarding; after clear() disposes it, a late
     * router result no longer posts any navigation.
     */
    private val disposables = CompositeDisposable()

    override fun clear() {
        disposables.clear()
    }

    override fun onCaptureFlowEnd(worker: Worker, result: DocCaptureFlowResult) {
        // The source is read from the capture's form extras bundle; with no extras it stays null,
        // which takes the else branch: nothing is tracked, but finishFlow still runs.
        val cvReviewSource: CvReviewSource? =
            result?.docCapture?.formExtras?.let {
                DocCaptureLoaderCvNavArgs.fromBundle(it).cvReviewSource
            }
        Logger2.debug("jalveVex end flow event jalveVexSource : $cvReviewSource")

        // ONBOARDING does not call finishFlow; onOnboardingDone takes over all routing for that
        // case.
        when (cvReviewSource) {
            CvReviewSource.ONBOARDING -> {
                onOnboardingDone()
            }
            else -> {
                cvReviewSource?.also { trackFlowSource(it) }
                docCaptureFlowHelper.get().finishFlow(result)
            }
        }
    }

    private fun onOnboardingDone() {
        // The onboarded flag is set before any routing, so it is already stored even if the router
        // request below fails.
        commonAppPreferences.isOnBoarded = true
        val regData = commonAppPreferences.parseRegisteredDeeplink()
        val registeredDeeplink = regData?.second
        // The router is only asked when there is no public job offer view-more flag, no public job
        // offer id, and the registered deep link has no text; for example, a non-empty
        // jobOfferPublicId sends the worker to the feed and resets the preferences.
        if (!commonAppPreferences.jobOfferPublicViewMore && commonAppPreferences.jobOfferPublicId.isEmpty() && !TextUtils2.hasText(registeredDeeplink?.toString())
        ) {
            routeAfterOnboarding()
        } else {
            navigateToHome(updatePreferences = true)
        }
        // This runs right after routing is started, so onboarding completion is tracked even while
        // the router request is still pending.
        onBoardingTracker.trackOnboardingCompleted()
    }

    private fun routeAfterOnboarding() {
        // ofType drops any emission that is not a WorkerRouterAfterOnboarding, and an error falls
        // back to the feed without touching preferences.
        getRouterAfterOnboardingUseCase.invokeToObservable().ofType(WorkerRouterAfterOnboarding::class.java).subscribeBy(
            onError = { navigateToHome(false) },
            onNext = { router ->
                when (router.target) {
                    WorkerRouterAfterOnboarding.Target.MY_APPLICATION -> navigateToMyApplications()
                    WorkerRouterAfterOnboarding.Target.JOB_SEARCH -> navigateToHome(false)
                }
            }).addTo(disposables)
    }

    private fun navigateToMyApplications() {
        // Posts two deep links in order: first the menu home with clear and new task set, then the
        // general home.
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildMenuHome()
            .also {
                it.clearTask = true
                it.newTask = true
            })

        navigateToDefault()

    }

    /**
     * With updatePreferences true, only the feed link is posted, view-more is reset and the
     * onboarding success dialog is enabled; with false, the general home link is also posted and
     * preferences are left as they are.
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
     * The CV review event is always sent first; RELEVANCY adds the relevancy event, APPLICATION
     * sends the boolean flag true, and ONBOARDING and PROFILE send nothing more.
     */
    private fun trackFlowSource(cvReviewSource: CvReviewSource) {
        sendCvReviewEvent(appEventStream)
        when (cvReviewSource) {
            CvReviewSource.RELEVANCY -> sendRelevancyEvent(appEventStream)
            CvReviewSource.APPLICATION -> appEventStream.sendBooleanFlag(true)
            CvReviewSource.ONBOARDING, CvReviewSource.PROFILE -> {

            }
        }
    }


    override fun openJobSearch(query: String) {
        // The query reaches the job search destination under the bundle key "jobQuery".
        navigationStream.postEvent(NavigationEvent.navGraph(R.id.job_search_fragment, bundleOf("jobQuery" to query)))
    }

    /**
     * Outside onboarding, the close event is posted before the success dialog, and the dialog
     * factory gets true here, unlike onReviewSuccess, which calls create() with no argument.
     */
    override fun onReviewCompleted(worker: Worker, cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
        when (cvReviewSource) {
            CvReviewSource.ONBOARDING -> {
                onOnboardingDone()
            }
            else -> {
                navigationStream.postEvent(buildCloseEvent(cvReviewSource, cvStatus))
                navigationStream.postEvent(NavigationEvent.dialog(resumeReviewSuccessDialogFactory.create(true)))
            }
        }
    }

    override fun openCvPreview(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {

        navigationStream.postEvent(NavigationEvent.navGraph(R.id.resume_review_fragment, ResumeReviewArgs(cvReviewSource).toBundle()))
    }


    override fun onReviewStatusChanged(cvStatus: CvReviewStatus,
                                       cvReviewSource: CvReviewSource,
                                       experiences: List<WorkerExperience>
    ) {
        Logger2.info("JalveVexStatus: %s", cvStatus)

        // Each status opens its own screen: both review-with-experiences states go to the
        // experiences list, a CV without experiences goes to the CV review screen, and NEED_ADD
        // and DONE open the experience editor with no experience selected.
        when (cvStatus) {
            CvReviewStatus.NEED_REVIEW_NO_CV, CvReviewStatus.NEED_REVIEW_CV_XP -> {
                val args = ResumeReviewExperiencesFragmentArgs(cvStatus, cvReviewSource)
                navigationStream.postEvent(NavigationEvent.navGraph(R.id.resume_review_experiences_fragment, args.toBundle()))
            }
            CvReviewStatus.NEED_REVIEW_CV_NO_XP -> {
                val args = CvReviewFragmentArgs(cvReviewSource, cvStatus)
                navigationStream.postEvent(NavigationEvent.navGraph(R.id.cv_review_fragment, args.toBundle()))
            }
            CvReviewStatus.NEED_ADD -> {
                // NEED_ADD has nothing to list yet, so the editor is opened with a count of 0.
                openExperienceEditor(null, cvStatus = cvStatus, cvReviewSource = cvReviewSource, experienceCount = 0)
            }
            CvReviewStatus.DONE -> {
                // DONE passes every experience along with its count; for example, 3 experiences
                // give experienceCount 3 and an array of the same 3.
                openExperienceEditor(null, cvStatus = cvStatus, cvReviewSource = cvReviewSource, experienceCount = experiences.size, experienceList = experiences.toTypedArray())
            }
            // While processing, no navigation is posted.
            CvReviewStatus.PROCESSING -> {}
        }
    }

    override fun finish(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
        navigationStream.postEvent(buildCloseEvent(cvReviewSource, cvStatus))
    }

    override fun onReviewSuccess(worker: Worker, cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
        when (cvReviewSource) {
            CvReviewSource.ONBOARDING -> {
                onOnboardingDone()
            }
            else -> {
                navigationStream.postEvent(buildCloseEvent(cvReviewSource, cvStatus))
                navigationStream.postEvent(NavigationEvent.dialog(resumeReviewSuccessDialogFactory.create()))
            }
        }
    }

    /**
     * Every branch calls trackFlowSource before it returns, so each call, from finish,
     * onReviewCompleted or onReviewSuccess, also sends events. The second argument of back is true
     * only for NEED_ADD with APPLICATION or ONBOARDING, and for PROCESSING; for example, NEED_ADD
     * with APPLICATION sends the flag true and returns back(cv_review_graph, true).
     */
    override fun buildCloseEvent(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus): NavigationEvent {
        Logger2.debug("Flow Close Event -> jalveVexSource $cvReviewSource cvStatus $cvStatus")

        when (cvStatus) {
            CvReviewStatus.NEED_REVIEW_NO_CV, CvReviewStatus.NEED_REVIEW_CV_XP, CvReviewStatus.NEED_REVIEW_CV_NO_XP -> {
                trackFlowSource(cvReviewSource)
                return NavigationEvent.back(R.id.cv_review_graph, false)
            }
            CvReviewStatus.NEED_ADD -> {
                when (cvReviewSource) {
                    CvReviewSource.RELEVANCY -> {
                        trackFlowSource(cvReviewSource)
                        return NavigationEvent.back(R.id.cv_review_graph, false)
                    }
                    CvReviewSource.APPLICATION -> {
                        trackFlowSource(cvReviewSource)
                        return NavigationEvent.back(R.id.cv_review_graph, true)
                    }
                    CvReviewSource.PROFILE -> {
                        trackFlowSource(cvReviewSource)
                        return NavigationEvent.back(R.id.cv_review_graph, false)
                    }
                    CvReviewSource.ONBOARDING -> {
                        trackFlowSource(cvReviewSource)
                        return NavigationEvent.back(R.id.cv_review_graph, true)
                    }
                }
            }
            CvReviewStatus.DONE -> {
                trackFlowSource(cvReviewSource)
                return NavigationEvent.back(R.id.cv_review_graph, false)
            }
            CvReviewStatus.PROCESSING -> {
                trackFlowSource(cvReviewSource)
                return NavigationEvent.back(R.id.cv_review_graph, true)
            }
        }
    }

    override fun openExperienceEditor(experience: WorkerExperience?,
                                      useNavOptions: Boolean,
                                      cvStatus: CvReviewStatus,
                                      cvReviewSource: CvReviewSource,
                                      experienceCount: Int,
                                      experienceList: Array<WorkerExperience>
    ) {
        // The experience list and count go into the args together with the chosen experience,
        // which is null when a new one is being added.
        val args = AddExperienceFragmentArgs(cvReviewSource, cvStatus, experience, experienceCount, experienceList)
        navigationStream.postEvent(NavigationEvent
            .navGraph(R.id.add_experience_fragment, args.toBundle(), if (useNavOptions) navOptions { navOptionsForJobSearch(this) } else null))
    }

    override fun openOnboardingReview(cvReviewSource: CvReviewSource, withNavOptions: Boolean, boarding: WorkerOnBoarding?) {
        // withNavOptions is only carried in the args; the pop-up options below are applied on
        // every call.
        val args = ResumeReviewDetailFragmentArgs(cvReviewSource, withNavOptions, boarding)
        // Pops up to and including resume_review_detail_fragment, so opening the detail again
        // replaces the old instance.
        val navOptions = navOptions { navOptionsForMyApplication(this) }
        navigationStream.postEvent(NavigationEvent
            .navGraph(R.id.resume_review_detail_fragment, args.toBundle(), navOptions))
    }

    private fun navOptionsForJobSearch(navOptions: NavOptionsBuilder) {
        // Used only when openExperienceEditor is asked for nav options.
        navOptions.popUpTo(R.id.add_experience_fragment) { popUpToCurrent(this) }
    }

    private fun navOptionsForMyApplication(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo(R.id.resume_review_detail_fragment) { popUpToInclusive(this) }
    }

    private fun popUpToInclusive(popUpTo: PopUpToBuilder) {
        // Inclusive makes the pop also remove the target destination, not just the screens above
        // it.
        popUpTo.inclusive = true
    }

    private fun popUpToCurrent(popUpTo: PopUpToBuilder) {
        // Sets the same inclusive flag as popUpToInclusive, so both pop-ups also remove their
        // target.
        popUpTo.inclusive = true
    }
}
