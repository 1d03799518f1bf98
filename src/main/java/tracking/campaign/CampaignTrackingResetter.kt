/*
 * Runs at boot to expire campaign attribution. When the stored timestamp is more than 30 minutes
 * old, it sets the tracker's campaign property to null, blanks the four stored UTM fields and
 * broadcasts a change event.
 */
package tracking.campaign

import app.boot.Bootable
import app.jalvevex.events.EventRelay
import app.jalvevex.events.UtmChangedEvent
import app.preferences.AppSettings
import app.tracking.UsageTracker
import java.util.concurrent.TimeUnit

class CampaignTrackingResetter(
    private val appPreferences: AppSettings,
    private val usageTracker: UsageTracker,
    private val appEventStream: EventRelay
) : Bootable() {
    val trackingEnabled: Boolean = false
    val blocking: Boolean = false
    val deferred: Boolean = false
    val runsInBackground: Boolean = false
    override fun getDependencies(): Set<String> = setOf("tracking")
    override val name: String
        get() = "utm"

    // Clears the stored campaign attribution once it is older than 30 minutes
    override fun boot() {
        // The comparison is strict: a timestamp 31 minutes old gives 1,860,000 ms against
        // 1,800,000 and resets, while exactly 30 minutes does not.
        if(System.currentTimeMillis() - appPreferences.lastUtmTimestamp > TimeUnit.MINUTES.toMillis(30)) {
            usageTracker.setUserProperties(mapOf("campaign" to null))
            appPreferences.lastUtmCampaign = ""
            appPreferences.lastUtmSource = ""
            appPreferences.lastUtmMedium = ""
            appPreferences.lastUtmContent = ""
            // Sent last, after every stored field is blanked.
            appEventStream.send(UtmChangedEvent())
        }
    }

}
