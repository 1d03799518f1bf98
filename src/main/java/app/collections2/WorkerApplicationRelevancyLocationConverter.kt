/*
 * Maps a network relevancy location to the core model by copying the city and resolving the status
 * string to a LocationStatus constant.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyLocationOutput
import format.LoggedMapper

internal class WorkerApplicationRelevancyLocationConverter : LoggedMapper<WorkerApplicationRelevancyLocationOutput, WorkerApplicationRelevancyLocation> {
    override fun format(t: WorkerApplicationRelevancyLocationOutput): WorkerApplicationRelevancyLocation =
        WorkerApplicationRelevancyLocation(
            city = t.city,
            status = WorkerApplicationRelevancyLocation.LocationStatus.valueOf(t.status),
        )
}
