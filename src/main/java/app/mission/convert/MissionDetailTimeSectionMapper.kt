/*
 * Maps a time section: objectId becomes id, the title is copied, and the single time block in data
 * is converted by the injected time converter.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailTime
import com.soldania.core.data.model.mission.details.MissionDetailTimeSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeSectionOutput
import format.LoggedMapper

internal class MissionDetailTimeSectionMapper(
    private val timeConverter: LoggedMapper<MissionDetailTimeOutput, MissionDetailTime>
) : LoggedMapper<MissionDetailTimeSectionOutput, MissionDetailTimeSection> {

    override fun map(t: MissionDetailTimeSectionOutput): MissionDetailTimeSection {
        // Any failure inside the time converter, such as an unknown status, propagates out of this
        // call, so no partial section is returned.
        return MissionDetailTimeSection(
            id = t.objectId,
            title = t.title,
            data = timeConverter(t.data)
        )
    }
}
