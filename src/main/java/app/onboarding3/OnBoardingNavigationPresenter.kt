/*
 * Drives navigation through onboarding: each update stores the progress and opens the address or
 * CV review graph for the next step, and a null next step finishes onboarding. Finishing marks the
 * worker as onboarded, then opens the feed if a job offer is pending, or else asks AppDataSource
 * for a target and opens the feed or the menu home. CV review callbacks that end a step feed the
 * worker's onboarding back into onBoardingUpdated, and the other CvReviewFlow calls go to the
 * optional resumeReviewNavigator. The router subscription stays in disposables until clear is
 * called.
 */
package app.onboarding3

import address.args.AddressFragmentArgs
import app.contract2.AppDataSource
import app.core.rx.invokeToObservable
import app.jalvevex.args.ResumeReviewDetailFragmentArgs
import app.jalvevex.flow.CvReviewFlow
import app.preferences.ConsentPreferences
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.text5.TextUtils2
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.worker.Worker
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.core.data.model.worker.WorkerRouterAfterOnboarding.Target
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.preference.CommonAppPreferences
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.onboarding.OnBoardingTracker
import com.soldania.core.data.model.worker.WorkerRouterAfterOnboarding
import java.util.Optional

class OnBoardingNavigationPresenter(
  private val navigationStream: NavigationStream,
  private val deepLinkFactory: DeepLinkFactory,
  private val commonAppPreferences: CommonAppPreferences,
  private val commonDevicePreferences: ConsentPreferences,
  private val onBoardingTracker: OnBoardingTracker,
  private val resumeReviewNavigator: Optional<CvReviewFlow>,
  private val getRouterAfterOnboardingUseCase: AppDataSource,
) : CvReviewFlow, OnBoardingListener {

  /**
   * Holds the router subscription, and clear disposes it while leaving the container usable for
   * later subscriptions.
   */
  private val disposables = CompositeDisposable()

  /**
   * Reached only through a null next step. It sets isOnBoarded before choosing a route and tracks
   * completion after either route has been started.
   */
  private fun finishOnBoarding() {
    commonAppPreferences.isOnBoarded = true

    // Job offer id registered from a push deep link, if any.
    val pushDeepLink = commonAppPreferences.parseRegisteredDeeplink()
    // parseRegisteredDeeplink may return null, so jobOfferId is null when no push deep link is
    // stored.
    val jobOfferId = pushDeepLink?.second

    // A pending job offer goes straight to the main screen instead of the post-onboarding router.
    val hasJobOfferToOpenOnOnboardingFinished =
      commonAppPreferences.jobOfferPublicViewMore ||
          commonAppPreferences.jobOfferPublicId.isNotEmpty() ||
          TextUtils2.hasText(jobOfferId?.toString())

    // Example: jobOfferPublicViewMore false, jobOfferPublicId empty and no deep link id gives
    // false, so the router decides. If any one of the three holds, the router is skipped.
    if (hasJobOfferToOpenOnOnboardingFinished.not()) {
      subscribeRouterAfterOnboarding()
    } else {
      // With isOnBoarded true, navigateToMain resets the view-more flag and enables the success
      // dialog instead of also posting the general home link.
      navigateToMain(isOnBoarded = true)
    }
    onBoardingTracker.trackOnboardingCompleted()
  }

  private fun subscribeRouterAfterOnboarding() {
    // ofType drops any emission that is not a WorkerRouterAfterOnboarding. An error still lands on
    // the feed, and the when covers both targets.
    getRouterAfterOnboardingUseCase.invokeToObservable()
      .ofType(WorkerRouterAfterOnboarding::class.java)
      .subscribeBy(
        onError = {
          // In case of an error, redirect to default
          navigateToMain()
        },
        onNext = {
          when (it.target) {
            Target.JOB_SEARCH -> navigateToMain()
            Target.MY_APPLICATION -> navigateToMyApplications()
          }
        },
      )
      .addTo(disposables)
  }

  /**
   * Posts the general home deep link without task flags, after a feed or menu home request has
   * already cleared the task.
   */
  private fun navigateToDefaultTab() {
    val generalHomeDeepLinkRequest = deepLinkFactory.buildGeneralHome()
    navigationStream.postDeepLinkRequest(generalHomeDeepLinkRequest)
  }

  private fun navigateToMyApplications() {
    val myApplicationsDeepLinkRequest = deepLinkFactory.buildMenuHome().apply {
      clearTask = true
      newTask = true
    }
    navigationStream.postDeepLinkRequest(myApplicationsDeepLinkRequest)
    // The menu home opens in a cleared new task first, and the general home request is posted
    // after it.
    navigateToDefaultTab()
  }

  /**
   * Router paths use the default false. Only finishOnBoarding passes true, when a job offer is
   * pending.
   */
  private fun navigateToMain(isOnBoarded: Boolean = false) {
    val feedDeepLinkRequest = deepLinkFactory.newFeedDeepLink().apply {
      clearTask = true
      newTask = true
    }
    navigationStream.postDeepLinkRequest(feedDeepLinkRequest)

    // After onboarding with a pending job offer, the feed is the last request posted, and no
    // general home link follows it.
    if (isOnBoarded) {
      commonAppPreferences.jobOfferPublicViewMore = false
      commonDevicePreferences.canSeeOnboardingSuccessDialog = true
    } else {
      navigateToDefaultTab()
    }
  }

  /**
   * A null onBoarding stores progress 0 and also gives a null nextStep, so it finishes onboarding.
   * Steps not listed below post no event.
   */
  override fun onBoardingUpdated(onBoarding: WorkerOnBoarding?) {
    commonAppPreferences.onBoardingProgress = onBoarding?.progress ?: 0
    when (onBoarding?.nextStep) {
      OnBoardingStep.ADDRESS -> {
        // onBoarding is smart-cast to non-null here because nextStep was read from it.
        val args = AddressFragmentArgs(onBoarding = onBoarding)
        val deepLinkEvent = NavigationEvent.navGraph(
          resId = onboarding.ResourceIds.navGraphAddress,
          args = args.toBundle(),
        )
        navigationStream.postEvent(deepLinkEvent)
      }

      OnBoardingStep.CV -> {
        val args =
          ResumeReviewDetailFragmentArgs(onBoarding = onBoarding, cvReviewSource = CvReviewSource.ONBOARDING)
        val deepLinkEvent = NavigationEvent.navGraph(
          resId = onboarding.ResourceIds.navGraphCvReview,
          args = args.toBundle(),
        )
        navigationStream.postEvent(deepLinkEvent)
      }

      null -> {
        finishOnBoarding()
      }
    }
  }

  /**
   * Disposes the router subscription, so a router result that has not arrived yet no longer
   * navigates.
   */
  override fun clear() {
    disposables.clear()
  }

  /**
   * The capture result is ignored: the worker's onboarding alone decides the next step or the
   * finish.
   */
  override fun onCaptureFlowEnd(worker: Worker, result: DocCaptureFlowResult) {
    onBoardingUpdated(worker.onBoarding)
  }

  override fun onReviewCompleted(
    worker: Worker,
    cvReviewSource: CvReviewSource,
    cvStatus: CvReviewStatus,
  ) {
    // Review completion and review success both re-enter onBoardingUpdated with the worker's
    // current onboarding.
    onBoardingUpdated(worker.onBoarding)
  }

  /**
   * From here on, the calls that open or close review screens are passed unchanged to
   * resumeReviewNavigator.
   */
  override fun openCvPreview(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
    resumeReviewNavigator.get().openCvPreview(cvReviewSource, cvStatus)
  }

  override fun openOnboardingReview(
    cvReviewSource: CvReviewSource,
    isFrenchCvAvailable: Boolean,
    onBoarding: WorkerOnBoarding?,
  ) {
    resumeReviewNavigator.get().openOnboardingReview(cvReviewSource, isFrenchCvAvailable, onBoarding)
  }

  override fun onReviewSuccess(
    worker: Worker,
    cvReviewSource: CvReviewSource,
    cvStatus: CvReviewStatus,
  ) {
    onBoardingUpdated(worker.onBoarding)
  }

  override fun onReviewStatusChanged(
    cvStatus: CvReviewStatus,
    cvReviewSource: CvReviewSource,
    experiences: List<WorkerExperience>,
  ) {
    resumeReviewNavigator.get().onReviewStatusChanged(
      cvStatus = cvStatus,
      cvReviewSource = cvReviewSource,
      experiences = experiences,
    )
  }

  override fun openExperienceEditor(
    experience: WorkerExperience?,
    isFrenchCvAvailable: Boolean,
    cvStatus: CvReviewStatus,
    cvReviewSource: CvReviewSource,
    cvSessionId: Int,
    experienceList: Array<WorkerExperience>,
  ) {
    resumeReviewNavigator.get().openExperienceEditor(
      experience = experience,
      isFrenchCvAvailable = isFrenchCvAvailable,
      cvStatus = cvStatus,
      cvReviewSource = cvReviewSource,
      cvSessionId = cvSessionId,
      experienceList = experienceList,
    )
  }

  override fun openJobSearch(query: String) {
    resumeReviewNavigator.get().openJobSearch(query)
  }

  override fun finish(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus) {
    resumeReviewNavigator.get().finish(cvReviewSource, cvStatus)
  }

  override fun buildCloseEvent(cvReviewSource: CvReviewSource, cvStatus: CvReviewStatus): NavigationEvent {
    // Returns the navigator's event as is, and this presenter adds no close handling of its own.
    return resumeReviewNavigator.get().buildCloseEvent(cvReviewSource, cvStatus = cvStatus)
  }
}
