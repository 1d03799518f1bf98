/*
 * Sends the two usage events of the certificates-and-degrees screen under Feature.CERTIFICATE
 * through the injected UsageTracker. Neither event carries properties, and the class keeps no
 * state of its own.
 */
package app.jalvevex.nav

import app.tracking.UsageTracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen

/**
 * Usage events of the add-degree form: its page viewed, a degree saved.
 */
class WorkerCvTracker(private val usageTracker: UsageTracker) {

    /**
     * Page view event, sent when the screen is shown.
     */
    fun start() {
        usageTracker.trackEvent(
            feature = Feature.CERTIFICATE,
            screen = Screen.CERTIFICATES_AND_DEGREES,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * Differs from start only in its item and action: a CTA click instead of a page view.
     */
    fun onDegreeChanged() {
        usageTracker.trackEvent(
            feature = Feature.CERTIFICATE,
            screen = Screen.CERTIFICATES_AND_DEGREES,
            item = Item.CTA,
            action = Action.CLICK
        )
    }
}
