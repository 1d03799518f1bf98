/*
 * Copies a network relevancy experience into the core model field by field, leaving every value as
 * it is.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperience
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperienceOutput
import format.LoggedMapper

internal class WorkerApplicationRelevancyExperienceConverter : LoggedMapper<WorkerApplicationRelevancyExperienceOutput, WorkerApplicationRelevancyExperience> {
    override fun format(t: WorkerApplicationRelevancyExperienceOutput): WorkerApplicationRelevancyExperience =
        WorkerApplicationRelevancyExperience(
            id = t.objectId,
            title = t.title,
            duration = t.duration,
            durationEnum = t.durationEnum
        )
}
