/*
 * Sets the onboarding step by passing it straight to the worker data source and returning its
 * result.
 */
package app.onboarding2

import com.soldania.core.data.model.OnBoardingStep
import datasource.WorkerDataSource
import usecase.SetOnBoardingStepUseCase

class OnBoardingStepFunction(private val workerSource: WorkerDataSource) : SetOnBoardingStepUseCase {
    override fun invoke(param: OnBoardingStep) = workerSource.setOnboardingStep(param)
}
