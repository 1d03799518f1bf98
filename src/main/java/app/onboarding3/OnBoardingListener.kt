package app.onboarding3

import com.soldania.core.data.model.worker.WorkerOnBoarding

/**
 * Takes the worker's onboarding state and opens its next step (or ends the onboarding).
 */
interface OnBoardingListener {
  fun onBoardingUpdated(onBoarding: WorkerOnBoarding?)

  fun clear()
}
