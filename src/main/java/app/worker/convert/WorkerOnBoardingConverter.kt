package app.worker.convert

import format.LoggedMapper
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.worker.WorkerOnBoarding
import com.soldania.feature.network.data.model.worker.WorkerOnBoardingOutput

class WorkerOnBoardingConverter : LoggedMapper<WorkerOnBoardingOutput, WorkerOnBoarding> {
    override fun convert(t: WorkerOnBoardingOutput): WorkerOnBoarding {
        // When findByName returns null, the !! throws NullPointerException, so no onboarding is
        // built without a known next step.
        return WorkerOnBoarding(
            nextStep = OnBoardingStep.findByName(t.nextStep)!!,
            progress = t.progression,
            total = t.total
        )
    }
}
