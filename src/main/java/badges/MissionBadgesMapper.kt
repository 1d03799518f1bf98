package badges

import com.soldania.core.data.model.system.badges.MissionBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class MissionBadgesMapper: LoggedMapper<BadgesOutput, MissionBadges> {
    /**
     * Keys differ from field names: "search" feeds newOpportunities and "myMission" feeds
     * activeMissions. Missing keys give 0.
     */
    override fun fromOutput(t: BadgesOutput): MissionBadges =
        MissionBadges(
            newOpportunities = t.badges["search"] ?: 0,
            newApplications = t.badges["myApplication"] ?: 0,
            activeMissions = t.badges["myMission"] ?: 0,
            upcomingAbsencesAndLates = t.badges["myAbsenceLate"] ?: 0
        )
}
