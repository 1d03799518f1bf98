/*
 * Maps a perks section: objectId becomes id, the title is copied as is, and the single data object
 * goes to the injected perks converter.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailPerks
import com.soldania.core.data.model.mission.details.MissionDetailPerksSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailPerksOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailPerksSectionOutput
import format.LoggedMapper

internal class MissionDetailPerksSectionMapper(
    private val perksConverter: LoggedMapper<MissionDetailPerksOutput, MissionDetailPerks>
) : LoggedMapper<MissionDetailPerksSectionOutput, MissionDetailPerksSection> {

    override fun map(t: MissionDetailPerksSectionOutput): MissionDetailPerksSection {
        // data is one object here, not a list, so the converter runs exactly once for each
        // section.
        return MissionDetailPerksSection(
            id = t.objectId,
            title = t.title,
            data = perksConverter(t.data)
        )
    }
}
