// Stand-in for Braze's Segment integration (com.appboy:appboy-segment-integration). The one version
// Maven Central serves (7.0.0) is built on the old com.appboy SDK, while the app runs the served Braze
// SDK (com.braze) and takes this integration as an Integration<Braze>. Only what the app calls:
// FACTORY, whose integration configures Braze from its Segment settings (apiKey, customEndpoint) and
// hands Segment's identify, track and flush calls on to Braze.
package com.segment.analytics.android.integrations.appboy

import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.models.outgoing.BrazeProperties
import com.segment.analytics.Analytics
import com.segment.analytics.ValueMap
import com.segment.analytics.integrations.IdentifyPayload
import com.segment.analytics.integrations.Integration
import com.segment.analytics.integrations.TrackPayload

class AppboyIntegration(private val braze: Braze) : Integration<Braze>() {

    override fun identify(identify: IdentifyPayload) {
        identify.userId()?.let(braze::changeUser)
        val traits = identify.traits()
        braze.currentUser?.apply {
            traits.email()?.let(::setEmail)
            traits.firstName()?.let(::setFirstName)
            traits.lastName()?.let(::setLastName)
        }
    }

    override fun track(track: TrackPayload) {
        braze.logCustomEvent(track.event(), BrazeProperties(track.properties().toJsonObject()))
    }

    override fun flush() {
        braze.requestImmediateDataFlush()
    }

    override fun getUnderlyingInstance(): Braze = braze

    companion object {
        @JvmField
        val FACTORY: Integration.Factory = object : Integration.Factory {
            override fun create(settings: ValueMap, analytics: Analytics): Integration<*> {
                val context = analytics.application
                val config = BrazeConfig.Builder()
                settings.getString("apiKey")?.let(config::setApiKey)
                settings.getString("customEndpoint")?.let(config::setCustomEndpoint)
                Braze.configure(context, config.build())
                return AppboyIntegration(Braze.getInstance(context))
            }

            override fun key() = "Appboy"
        }
    }
}
