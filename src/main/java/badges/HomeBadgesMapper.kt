/*
 * Maps a BadgesOutput's badges map to a HomeBadges, reading five counts from keys named like its
 * fields.
 */
package badges

import com.soldania.core.data.model.system.badges.HomeBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class HomeBadgesMapper: LoggedMapper<BadgesOutput, HomeBadges> {
    /**
     * Any key absent from the map counts as 0.
     */
    override fun format(t: BadgesOutput): HomeBadges =
        HomeBadges(
            dashboard = t.badges["dashboard"] ?: 0,
            mission = t.badges["mission"] ?: 0,
            contract = t.badges["contract"] ?: 0,
            finance = t.badges["finance"] ?: 0,
            profile = t.badges["profile"] ?: 0
        )
}
