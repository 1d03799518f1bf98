/*
 * Wraps a converted mission detail header in a header section and keeps the output's object id as
 * the section id. The header itself goes through the injected converter.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailHeader
import com.soldania.core.data.model.mission.details.MissionDetailHeaderSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderSectionOutput
import format.LoggedMapper

class MissionDetailHeaderSectionConverter(
    private val headerConverter: LoggedMapper<MissionDetailHeaderOutput, MissionDetailHeader>
) : LoggedMapper<MissionDetailHeaderSectionOutput, MissionDetailHeaderSection> {
    /**
     * Only the id and the converted data are set; this section takes no title.
     */
    override fun map(t: MissionDetailHeaderSectionOutput): MissionDetailHeaderSection {
        return MissionDetailHeaderSection(
            id = t.objectId,
            data = headerConverter(t.data)
        )
    }
}
