package badges

import com.soldania.core.data.model.system.badges.AbsenceLateBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class AbsenceLateBadgesMapper: LoggedMapper<BadgesOutput, AbsenceLateBadges> {
    /**
     * A key missing from the badges map counts as 0. A map without "late" gives delay = 0.
     */
    override fun format(t: BadgesOutput): AbsenceLateBadges =
        AbsenceLateBadges(
            absence = t.badges["absence"] ?: 0,
            delay = t.badges["late"] ?: 0
        )
}
