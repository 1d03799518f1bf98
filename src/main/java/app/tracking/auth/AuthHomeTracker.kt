/*
 * Reports auth home and welcome events through usageTracker under Feature.AUTH. Screen.HOME covers
 * the error sheet, the source choice and the login view. Screen.WELCOME covers login success,
 * logout and the sign-up view. It keeps no state besides the injected tracker.
 */
package app.tracking.auth

import app.tracking.UsageTracker
import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.AuthTracker

internal class AuthHomeTracker(private val usageTracker: UsageTracker) : AuthTracker {

    /**
     * The CTA type goes into "type" as the enum value itself rather than its name.
     */
    override fun trackErrorCtaClick(errorCtaType: AuthTracker.AuthErrorCtaType) {
        usageTracker.trackModalEvent(
            Feature.AUTH,
            Screen.HOME,
            Modal.BOTTOM_SHEET_ERROR,
            Item.CTA,
            Action.CLICK,
            properties = mapOf("type" to errorCtaType)
        )
    }

    /**
     * A route change is recorded as a view of the error bottom sheet, with the route string under
     * "error_type".
     */
    override fun trackRouteNavigation(route: AuthRouter.Route) {
        usageTracker.trackModalEvent(
            Feature.AUTH,
            Screen.HOME,
            Modal.BOTTOM_SHEET_ERROR,
            Item.PAGE,
            Action.VIEW,
            properties = mapOf("error_type" to route.route)
        )
    }

    override fun trackAuthSource(source: AuthTracker.AuthSource) {
        usageTracker.trackEvent(
            Feature.AUTH,
            Screen.HOME,
            Item.CTA,
            Action.CLICK,
            properties = mapOf("source" to source)
        )
    }

    override fun trackLoginView() {
        usageTracker.trackEvent(Feature.AUTH, Screen.HOME, Item.PAGE, Action.VIEW)
    }

    override fun trackLoginSuccess() {
        usageTracker.trackEvent(Feature.AUTH, Screen.WELCOME, Item.CTA, Action.CLICK)
    }

    /**
     * Logout is recorded as a page view of the WELCOME screen.
     */
    override fun trackLogout() {
        usageTracker.trackEvent(Feature.AUTH, Screen.WELCOME, Item.PAGE, Action.VIEW)
    }

    override fun trackSignUpView() {
        usageTracker.trackModalEvent(
            Feature.AUTH, Screen.WELCOME, Modal.SIGN_IN, Item.CTA_TEXT, Action.CLICK
        )
    }
}
