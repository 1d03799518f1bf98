/*
 * Converts a network mission home section into the core model by passing every entry of its
 * sectionContent through the MissionHome converter given to the constructor.
 */
package app.mission.mapper

import com.soldania.core.data.model.mission.MissionHome
import com.soldania.core.data.model.mission.MissionHomeSection
import com.soldania.feature.network.data.model.mission.MissionHomeOutput
import com.soldania.feature.network.data.model.mission.MissionHomeSectionOutput
import format.LoggedMapper

class MissionHomeSectionMapper(
    private val missionHomeConverter: LoggedMapper<MissionHomeOutput, MissionHome>
) : LoggedMapper<MissionHomeSectionOutput, MissionHomeSection> {
    override fun format(t: MissionHomeSectionOutput): MissionHomeSection {
        // Entries keep their order; an empty content list yields a section with no entries.
        return MissionHomeSection(
            t.sectionContent.map(missionHomeConverter)
        )
    }
}
