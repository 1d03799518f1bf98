package badges

import com.soldania.core.data.model.system.badges.RalreFenBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class RalreFenBadgesMapper: LoggedMapper<BadgesOutput, RalreFenBadges> {
    /**
     * A key missing from the badges map counts as 0. A map without "late" gives pendingLates = 0.
     */
    override fun fromOutput(t: BadgesOutput): RalreFenBadges =
        RalreFenBadges(
            pendingAbsences = t.badges["absence"] ?: 0,
            pendingLates = t.badges["late"] ?: 0
        )
}
