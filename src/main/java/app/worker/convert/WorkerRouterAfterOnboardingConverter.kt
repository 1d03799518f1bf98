/*
 * Maps the target string of a WorkerRouterAfterOnboardingOutput to the matching Target enum
 * constant.
 */
package app.worker.convert

import format.LoggedMapper
import com.soldania.core.data.model.worker.WorkerRouterAfterOnboarding
import com.soldania.feature.network.data.model.worker.WorkerRouterAfterOnboardingOutput

class WorkerRouterAfterOnboardingConverter : LoggedMapper<WorkerRouterAfterOnboardingOutput, WorkerRouterAfterOnboarding> {
    override fun convert(t: WorkerRouterAfterOnboardingOutput): WorkerRouterAfterOnboarding {
        // valueOf needs an exact, case-sensitive match, and any other string throws
        // IllegalArgumentException instead of yielding a default target.
        return WorkerRouterAfterOnboarding(
            target = WorkerRouterAfterOnboarding.Target.valueOf(t.target)
        )
    }
}
