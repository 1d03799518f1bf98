/*
 * Reports each step of the sign-in flow to usageTracker under Feature.SIGN_IN, across the AUTH,
 * PASSWORD, PASSWORD_FORGOTTEN and PASSWORD_RESET screens. Plain page views and CTA clicks use
 * trackEvent. Views and clicks inside the error and result bottom sheets use trackModalEvent with
 * the matching Modal value. Only trackAuthenticatedUser identifies the user instead of sending an
 * event, and no state is held, so calls are independent.
 */
package app.tracking.auth

import app.tracking.UsageTracker
import com.soldania.core.data.model.worker.Worker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.AuthTracker

internal class SignInTracker(private val usageTracker: UsageTracker) : AuthTracker.SignInTracker {

    /**
     * The auth type is upper-cased with Kotlin's locale-independent uppercase, so "email" and
     * "Email" both record as "EMAIL".
     */
    override fun trackConnectionResult(isSuccessful: Boolean, authType: String) {
        usageTracker.trackEvent(
            Feature.SIGN_IN,
            Screen.AUTH,
            Item.PAGE,
            Action.CONNECTION,
            properties = mapOf(
                "isSuccessful" to isSuccessful,
                "connectionType" to authType.uppercase()
            )
        )
    }

    override fun trackPasswordPageView() {
        usageTracker.trackEvent(Feature.SIGN_IN, Screen.PASSWORD, Item.PAGE, Action.VIEW)
    }

    /**
     * Identifies the user by worker.user.id and stores authType as given, without the upper-casing
     * done in trackConnectionResult.
     */
    override fun trackAuthenticatedUser(worker: Worker, authType: String) {
        usageTracker.identify(worker.user.id, mapOf("authentication" to authType))
    }

    /**
     * The forgotten-password sheet events differ only in Modal and Item. The Modal is
     * BOTTOM_SHEET_ERROR or BOTTOM_SHEET_RESULT, and the Item is PAGE for views or CTA for clicks.
     */
    override fun trackPasswordForgottenErrorView() {
        usageTracker.trackModalEvent(
            Feature.SIGN_IN, Screen.PASSWORD_FORGOTTEN, Modal.BOTTOM_SHEET_ERROR, Item.PAGE, Action.VIEW
        )
    }

    /**
     * Item.CTA_SEC marks the secondary button of the password error sheet, while
     * trackPasswordErrorCtaClick sends Item.CTA for the primary one.
     */
    override fun trackPasswordErrorSecondaryCtaClick() {
        usageTracker.trackModalEvent(
            Feature.SIGN_IN, Screen.PASSWORD, Modal.BOTTOM_SHEET_ERROR, Item.CTA_SEC, Action.CLICK
        )
    }

    override fun trackPasswordCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_IN, Screen.PASSWORD, Item.CTA, Action.CLICK)
    }

    override fun trackPasswordForgottenErrorCtaClick() {
        usageTracker.trackModalEvent(
            Feature.SIGN_IN, Screen.PASSWORD_FORGOTTEN, Modal.BOTTOM_SHEET_ERROR, Item.CTA, Action.CLICK
        )
    }

    override fun trackPasswordForgottenResultView() {
        usageTracker.trackModalEvent(
            Feature.SIGN_IN, Screen.PASSWORD_FORGOTTEN, Modal.BOTTOM_SHEET_RESULT, Item.PAGE, Action.VIEW
        )
    }

    override fun trackPasswordForgottenCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_IN, Screen.PASSWORD_FORGOTTEN, Item.CTA, Action.CLICK)
    }

    override fun trackPasswordErrorCtaClick() {
        usageTracker.trackModalEvent(
            Feature.SIGN_IN, Screen.PASSWORD, Modal.BOTTOM_SHEET_ERROR, Item.CTA, Action.CLICK
        )
    }

    /**
     * The secondary CTA outside a sheet uses trackEvent, so no Modal is attached.
     */
    override fun trackPasswordSecondaryCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_IN, Screen.PASSWORD, Item.CTA_SEC, Action.CLICK)
    }

    override fun trackPasswordForgottenPageView() {
        usageTracker.trackEvent(Feature.SIGN_IN, Screen.PASSWORD_FORGOTTEN, Item.PAGE, Action.VIEW)
    }

    override fun trackPasswordResetCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_IN, Screen.PASSWORD_RESET, Item.CTA, Action.CLICK)
    }

    override fun trackPasswordResetPageView() {
        usageTracker.trackEvent(Feature.SIGN_IN, Screen.PASSWORD_RESET, Item.PAGE, Action.VIEW)
    }

    override fun trackPasswordErrorPageView() {
        usageTracker.trackModalEvent(Feature.SIGN_IN, Screen.PASSWORD, Modal.BOTTOM_SHEET_ERROR, Item.PAGE, Action.VIEW)
    }

    override fun trackPasswordForgottenResultCtaClick() {
        usageTracker.trackModalEvent(
            Feature.SIGN_IN, Screen.PASSWORD_FORGOTTEN, Modal.BOTTOM_SHEET_RESULT, Item.CTA, Action.CLICK
        )
    }

}
