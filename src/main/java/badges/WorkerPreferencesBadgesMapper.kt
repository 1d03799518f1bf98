/*
 * Turns a BadgesOutput's badges map into a WorkerPreferencesBadges, reading four counts from keys
 * that match the field names.
 */
package badges

import com.soldania.core.data.model.system.badges.WorkerPreferencesBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class WorkerPreferencesBadgesMapper: LoggedMapper<BadgesOutput, WorkerPreferencesBadges> {
    /**
     * Each key is read on its own, so a map holding only "travel" gives 0 for the other three.
     */
    override fun format(t: BadgesOutput): WorkerPreferencesBadges =
        WorkerPreferencesBadges(
            time = t.badges["time"] ?: 0,
            travel = t.badges["travel"] ?: 0,
            availability = t.badges["availability"] ?: 0,
            missionPreferences = t.badges["missionPreferences"] ?: 0
        )
}
