/*
 * Builds a ContactBadges from a BadgesOutput's badges map, reading one key per field.
 */
package badges

import com.soldania.core.data.model.system.badges.ContactBadges
import com.soldania.feature.network.data.model.system.badges.BadgesOutput
import format.LoggedMapper

class ContactBadgesMapper: LoggedMapper<BadgesOutput, ContactBadges> {
    /**
     * A map without "emergencyContact" gives emergencyContact = 0.
     */
    override fun format(t: BadgesOutput): ContactBadges =
        ContactBadges(
            contactAddress = t.badges["contactAddress"] ?: 0,
            emergencyContact = t.badges["emergencyContact"] ?: 0
        )
}
