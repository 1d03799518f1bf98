/*
 * Copies the content of a network perks object into the domain MissionDetailPerks unchanged, with
 * no checks or defaults.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailPerks
import com.soldania.feature.network.data.model.mission.details.MissionDetailPerksOutput
import format.LoggedMapper

internal class MissionDetailPerksMapper : LoggedMapper<MissionDetailPerksOutput, MissionDetailPerks> {

    override fun map(t: MissionDetailPerksOutput): MissionDetailPerks {
        return MissionDetailPerks(
            content = t.content
        )
    }
}
