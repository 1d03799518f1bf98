package badges

import com.soldania.core.data.model.system.badges.ProfileBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class ProfileBadgesMapper: LoggedMapper<BadgesOutput, ProfileBadges> {
    /**
     * "workerPreferences", "documents" and "experiences" feed the fields ending in Badges. A
     * missing key gives 0.
     */
    override fun fromOutput(t: BadgesOutput): ProfileBadges =
        ProfileBadges(
            contact = t.badges["contact"] ?: 0,
            workerPreferencesBadges = t.badges["workerPreferences"] ?: 0,
            documentsBadges = t.badges["documents"] ?: 0,
            experiencesBadges = t.badges["experiences"] ?: 0
        )
}
