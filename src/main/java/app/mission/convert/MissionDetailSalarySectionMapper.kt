/*
 * Maps a salary section: objectId becomes id, the title is copied, and the single data object is
 * converted by the injected salary converter.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailSalary
import com.soldania.core.data.model.mission.details.MissionDetailSalarySection
import com.soldania.feature.network.data.model.mission.details.MissionDetailSalaryOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailSalarySectionOutput
import format.LoggedMapper

internal class MissionDetailSalarySectionMapper(
    private val salaryConverter: LoggedMapper<MissionDetailSalaryOutput, MissionDetailSalary>
) : LoggedMapper<MissionDetailSalarySectionOutput, MissionDetailSalarySection> {

    override fun map(t: MissionDetailSalarySectionOutput): MissionDetailSalarySection {
        // The section title and the salary title in data are separate fields, and each is passed
        // through without change.
        return MissionDetailSalarySection(
            id = t.objectId,
            title = t.title,
            data = salaryConverter(t.data)
        )
    }
}
