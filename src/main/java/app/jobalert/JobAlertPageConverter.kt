/*
 * Converts the network job alert page into the app's JobAlertPage, keeping sections and cells in
 * their original order. Each cell's id, title, subtitle, enabled flag and search are copied as
 * they are. Of the location fields, only the coordinates pass through GeoPointMapper; radius and
 * city are copied unchanged.
 */
package app.jobalert

import app.mapper.GeoPointMapper
import com.soldania.core.data.model.worker.jobalert.JobAlertCell
import com.soldania.core.data.model.worker.jobalert.JobAlertCellFilter
import com.soldania.core.data.model.worker.jobalert.JobAlertCellFilterLocation
import com.soldania.core.data.model.worker.jobalert.JobAlertPage
import com.soldania.core.data.model.worker.jobalert.JobAlertSection
import com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertPageOutput
import format.LoggedMapper

/**
 * The job alert page of WorkerJobAlertGet (the page converter of JobAlertRepository.getJobAlerts).
 */
class JobAlertPageConverter(private val geoPointMapper: GeoPointMapper = GeoPointMapper()) :
    LoggedMapper<WorkerJobAlertPageOutput, JobAlertPage> {

    /**
     * Each section becomes one JobAlertSection and each cell one JobAlertCell, so counts and order
     * are kept, and an empty section list gives an empty page.
     */
    override fun format(t: WorkerJobAlertPageOutput) = JobAlertPage(
        t.sections.map { section ->
            JobAlertSection(section.sectionContent.map { cell ->
                val location = cell.filters.location
                // Arguments are passed by position, so their order must match the JobAlertCell
                // constructor.
                JobAlertCell(
                    cell.objectId, cell.title, cell.subtitle, cell.enable,
                    JobAlertCellFilter(
                        cell.filters.search,
                        JobAlertCellFilterLocation(geoPointMapper.format(location.coordinates), location.radius, location.city)
                    )
                )
            })
        }
    )
}
