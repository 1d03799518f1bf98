/*
 * Converts a network MissionHomeOutput into the core MissionHome, resolving its object id and
 * status through the nested types' valueOf lookups.
 */
package app.mission.mapper

import com.soldania.core.data.model.mission.MissionHome
import com.soldania.feature.network.data.model.mission.MissionHomeOutput
import format.LoggedMapper

class MissionHomeMapper : LoggedMapper<MissionHomeOutput, MissionHome> {
    override fun format(t: MissionHomeOutput): MissionHome {
        return MissionHome(
            MissionHome.MissionHomeId.valueOf(t.objectId),
            MissionHome.MissionHomeStatus.valueOf(t.status)
        )
    }
}
