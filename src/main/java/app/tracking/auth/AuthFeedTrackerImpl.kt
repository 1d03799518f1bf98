/*
 * Turns clicks, tooltip taps and page views on the auth feed into analytics calls, each tagged
 * Feature.AUTH and Screen.FEED. Clicks inside the sign-in or tooltip modal go through
 * usageTracker.trackModalEvent with a Modal value. The rest go through trackEvent, some with a
 * properties map built from the arguments. The class holds only the injected usageTracker, so its
 * methods share no state and may be called in any order.
 */
package app.tracking.auth

import app.tracking.UsageTracker
import com.soldania.core.data.model.mission.job.AuthJobOfferPage
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.AuthTracker

internal class AuthFeedTrackerImpl(private val usageTracker: UsageTracker) : AuthTracker.AuthFeedTracker {

    override fun trackFeedSignInTextClick() {
        usageTracker.trackModalEvent(
            Feature.AUTH,
            Screen.FEED,
            Modal.SIGN_IN,
            Item.CTA_TEXT,
            Action.CLICK
        )
    }

    /**
     * The enum constant's name goes under "action", so renaming a constant changes the recorded
     * value.
     */
    override fun trackFeedCtaClick(action: AuthTracker.AuthFeedCtaAction) {
        usageTracker.trackEvent(
            Feature.AUTH,
            Screen.FEED,
            Item.CTA,
            Action.CLICK,
            properties = mapOf("action" to action.name)
        )
    }

    override fun trackFeedTooltipClick() {
        usageTracker.trackModalEvent(
            Feature.AUTH,
            Screen.FEED,
            Modal.TOOLTIP,
            Item.CTA_TEXT,
            Action.CLICK
        )
    }

    /**
     * job_offer_count and city are filled only when the page state is FEED. For any other state,
     * takeIf makes them null while the keys stay in the map. The count adds up sectionContent over
     * every section, so sections holding 3 and 4 offers give 7.
     */
    override fun trackFeedPageView(page: AuthJobOfferPage) {
        val hasFeed = page.state == AuthJobOfferPage.PageState.FEED
        usageTracker.trackEvent(
            Feature.AUTH,
            Screen.FEED,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf(
                "state" to page.state.name,
                "job_offer_count" to page.sections.flatMap { it.sectionContent }.size.takeIf { hasFeed },
                "city" to page.cityName.takeIf { hasFeed },
            )
        )
    }

    /**
     * The pair is read as (section, index): first goes to "section" and second to "index", and a
     * null pair sends null for both. Tags are reduced to their ids, and null tags stay null.
     */
    override fun trackJobOfferCellClick(jobOffer: JobOffer, positionInSection: Pair<Int, Int>?) {
        usageTracker.trackEvent(
            Feature.AUTH,
            Screen.FEED,
            Item.CELL,
            Action.CLICK,
            properties = mapOf(
                "job_offer_id" to jobOffer.id,
                "index" to positionInSection?.second,
                "section" to positionInSection?.first,
                "tags" to jobOffer.tags?.map { it.id },
            )
        )
    }

    /**
     * Logout and account creation reuse the feed click shape with a fixed action string instead of
     * an enum name. Logout uses Item.CTA_TEXT, and account creation uses Item.CTA like
     * trackFeedCtaClick.
     */
    override fun trackLogout() {
        usageTracker.trackEvent(Feature.AUTH, Screen.FEED, Item.CTA_TEXT, Action.CLICK, properties = mapOf("action" to "LOGOUT"))
    }

    override fun trackCreateAccountClick() {
        usageTracker.trackEvent(Feature.AUTH, Screen.FEED, Item.CTA, Action.CLICK, properties = mapOf("action" to "CREATE_ACCOUNT"))
    }
}
