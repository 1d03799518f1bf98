/*
 * Turns an incoming link into a stored and reported UTM campaign. invoke wraps the work in an
 * Observable that runs it on subscription and emits Unit. The companion helper scans the link and
 * writes the values to AppSettings through storeCampaign. It then sets a campaign user property
 * and publishes a UtmChangedEvent, in that order. The last stored campaign name is the only saved
 * state it reads, and it decides whether a link is ignored.
 */
package app.campaign

import android.net.Uri
import app.domain.params.CampaignLinkHandler
import app.preferences.AppSettings
import app.jalvevex.events.EventRelay
import app.jalvevex.events.UtmChangedEvent
import app.tracking.UsageTracker
import prefs.store.edit
import io.reactivex.rxjava3.core.Observable
import java.util.Date

class UtmCampaignTracker(
    private val eventStream: EventRelay,
    private val preferences: AppSettings,
    private val usageTracker: UsageTracker
) : CampaignLinkHandler {

    override fun invoke(uri: Uri?): Observable<Unit> {
        return Observable.fromCallable { uri.processCampaignUri(this) }
    }

    companion object {
        private val UTM_KEYS = setOf("utm_source", "utm_medium", "utm_campaign", "utm_content")

        // Stores and reports the UTM campaign of the first recognised key, unless it matches the stored campaign.
        private fun Uri?.processCampaignUri(tracker: UtmCampaignTracker) {
            val uri = this ?: return
            // Any one recognised key is enough to go on, and the body returns on every path. So
            // all four values are read once, whichever key matched first.
            for (key in uri.queryParameterNames) {
                if (key !in UTM_KEYS) continue

                val name = uri.getQueryParameter("utm_campaign") ?: ""
                // Case is ignored here. With Spring stored and utm_campaign=spring, the helper
                // returns at this line, so preferences stay untouched and nothing is reported.
                if (name.equals(tracker.preferences.lastUtmCampaign, ignoreCase = true)) return

                val medium = uri.getQueryParameter("utm_medium") ?: ""
                val source = uri.getQueryParameter("utm_source") ?: ""
                val content = uri.getQueryParameter("utm_content") ?: ""
                val date = Date()
                tracker.preferences.edit(commit = true) {
                    storeCampaign(name, medium, source, content, date, this)
                }

                val entries = mapOf(
                    "name" to name,
                    "medium" to medium,
                    "source" to source,
                    "content" to content,
                    "timestamp" to date
                )
                tracker.usageTracker.setUserProperties(
                    mapOf("campaign" to entries)
                )
                tracker.eventStream.publish(UtmChangedEvent(name, source, medium, content, date))
                return
            }
        }

        private fun storeCampaign(
            campaign: String,
            medium: String,
            source: String,
            content: String,
            date: Date,
            preferences: AppSettings
        ) {
            preferences.lastUtmCampaign = campaign
            preferences.lastUtmMedium = medium
            preferences.lastUtmSource = source
            preferences.lastUtmContent = content
            // The timestamp is kept as epoch milliseconds taken from Date.time.
            preferences.lastUtmTimestamp = date.time
        }
    }
}
