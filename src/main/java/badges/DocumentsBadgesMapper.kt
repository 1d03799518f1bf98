/*
 * Copies the "personalDocuments" count from a BadgesOutput's badges map into a DocumentsBadges.
 */
package badges

import com.soldania.core.data.model.system.badges.DocumentsBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class DocumentsBadgesMapper: LoggedMapper<BadgesOutput, DocumentsBadges> {
    /**
     * Other keys are ignored, and a missing key gives 0.
     */
    override fun format(t: BadgesOutput): DocumentsBadges =
        DocumentsBadges(
            personalDocuments = t.badges["personalDocuments"] ?: 0
        )
}
