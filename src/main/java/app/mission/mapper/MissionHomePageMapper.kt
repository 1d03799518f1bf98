/*
 * Converts a network mission home page into the core model. Each part goes to a converter passed
 * into the constructor, so the section and bloc info rules stay in their own mappers.
 */
package app.mission.mapper

import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.mission.MissionHomePage
import com.soldania.core.data.model.mission.MissionHomeSection
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.mission.MissionHomePageOutput
import com.soldania.feature.network.data.model.mission.MissionHomeSectionOutput
import format.LoggedMapper

class MissionHomePageMapper(
    private val missionSectionConverter: LoggedMapper<MissionHomeSectionOutput, MissionHomeSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
) : LoggedMapper<MissionHomePageOutput, MissionHomePage> {
    override fun format(t: MissionHomePageOutput): MissionHomePage {
        // Sections keep their order, and an empty list gives an empty list. A missing blocInfo
        // stays null and never reaches blocInfoConverter.
        return MissionHomePage(
            t.sections.map(missionSectionConverter),
            t.blocInfo?.let(blocInfoConverter)
        )
    }
}
