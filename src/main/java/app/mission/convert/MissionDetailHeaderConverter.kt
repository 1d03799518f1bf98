/*
 * Maps a mission detail header from network output to the domain header. It copies the text fields
 * and turns the status and type strings into enum constants.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.MyMissionPageMission
import com.soldania.core.data.model.mission.details.MissionDetailHeader
import com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderOutput
import format.LoggedMapper

class MissionDetailHeaderConverter : LoggedMapper<MissionDetailHeaderOutput, MissionDetailHeader> {
    override fun map(t: MissionDetailHeaderOutput): MissionDetailHeader {
        // valueOf throws IllegalArgumentException when a string does not exactly match a constant
        // name.
        return MissionDetailHeader(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle,
            status = MyMissionPageMission.Status.valueOf(t.status),
            type = MissionDetailHeader.Type.valueOf(t.type)
        )
    }
}
