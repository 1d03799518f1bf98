package badges

import com.soldania.core.data.model.system.badges.ProfileBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class ProfileBadgesMapper: LoggedMapper<BadgesOutput, ProfileBadges> {
    /**
     * Each count reads the key of the same name. A missing key gives 0.
     */
    override fun format(t: BadgesOutput): ProfileBadges =
        ProfileBadges(
            contact = t.badges["contact"] ?: 0,
            workerPreferences = t.badges["workerPreferences"] ?: 0,
            documents = t.badges["documents"] ?: 0,
            experiences = t.badges["experiences"] ?: 0
        )
}
