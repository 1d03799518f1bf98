package lanvera

import app.core.rx.UseCase
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage

interface RelevancyRequest : UseCase {
    /**
     * Inputs for one relevancy request: the job offer and the order to apply.
     */
    data class Params(
        val jobOfferId: String,
        val order: WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder
    )
}
