/*
 * Implements the onboarding tracker for the profile address flow by sending feature, screen, item
 * and action events to the usage tracker. Page views and CTA clicks are logged for the address and
 * address search screens, and search events also carry the input length.
 */
package profile.address.analytics

import app.tracking.UsageTracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Screen
import app.onboarding.OnBoardingTracker

class AddressProfileAnalytics(
    private val usageTracker: UsageTracker
) : OnBoardingTracker {

    override fun trackAddressCtaClick() {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.ADDRESS,
            Item.CTA,
            Action.CLICK
        )
    }

    override fun trackAddressPageView() {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.ADDRESS,
            Item.PAGE,
            Action.VIEW
        )
    }

    override fun trackSearchCta(searchInputLength: Int) {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.ADDRESS_SEARCH,
            Item.CTA,
            Action.CLICK,
            properties = mapOf(
                "search_input_length" to searchInputLength
            )
        )
    }

    /**
     * Adds the clicked cell's position next to the input length, so a click can be related to how
     * much was typed.
     */
    override fun trackSearchCellClick(searchInputLength: Int, cellPosition: Int) {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.ADDRESS_SEARCH,
            Item.CELL,
            Action.CLICK,
            properties = mapOf(
                "search_input_length" to searchInputLength,
                "cell_position" to cellPosition
            )
        )
    }

    override fun trackSearchPageView() {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE,
            Screen.ADDRESS_SEARCH,
            Item.PAGE,
            Action.VIEW
        )
    }


    /**
     * Unlike the other methods, this one sends a named event through sendEvent with no feature,
     * screen, item or action values.
     */
    override fun trackOnboardingCompleted() {
        usageTracker.sendEvent(
            eventName = "w onboard completed"
        )
    }
}
