package badges

import com.soldania.core.data.model.system.badges.MissionBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class MissionBadgesMapper: LoggedMapper<BadgesOutput, MissionBadges> {
    /**
     * Keys match the field names, except "myAbsenceLate", which feeds absenceLate. Missing keys give
     * 0.
     */
    override fun format(t: BadgesOutput): MissionBadges =
        MissionBadges(
            search = t.badges["search"] ?: 0,
            myApplication = t.badges["myApplication"] ?: 0,
            myMission = t.badges["myMission"] ?: 0,
            absenceLate = t.badges["myAbsenceLate"] ?: 0
        )
}
