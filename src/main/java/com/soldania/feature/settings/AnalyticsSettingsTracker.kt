/*
 * Turns each settings-screen interaction into one usage-tracker call, always under
 * Feature.PROFILE_PAGE and Screen.ABOUT. Page views, plain CTA clicks and home-row clicks go
 * through trackEvent. Actions in the delete-account and log-out modals go through createTracker
 * with their Modal value. The cancel variants add ActionType.CANCEL.
 */
package com.soldania.feature.settings

import app.tracking.UsageTracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen

internal class AnalyticsSettingsTracker(private val usageTracker: UsageTracker) : SettingsTracker {

    /**
     * The arguments are exactly the same as in trackCtaClick, so both methods produce the same
     * event values.
     */
    override fun trackDefaultCtaClick() {
        usageTracker.trackEvent(Feature.PROFILE_PAGE, Screen.ABOUT, Item.CTA, Action.CLICK)
    }

    override fun trackCtaClick() {
        usageTracker.trackEvent(Feature.PROFILE_PAGE, Screen.ABOUT, Item.CTA, Action.CLICK)
    }

    /**
     * This differs from trackDeleteAccountClick only by the trailing ActionType.CANCEL argument.
     */
    override fun trackDeleteAccountCancel() {
        usageTracker.createTracker(
            Feature.PROFILE_PAGE, Screen.ABOUT, Modal.DELETE_ACCOUNT, Item.CTA, Action.CLICK, ActionType.CANCEL
        )
    }

    override fun trackDeleteAccountClick() {
        usageTracker.createTracker(
            Feature.PROFILE_PAGE, Screen.ABOUT, Modal.DELETE_ACCOUNT, Item.CTA, Action.CLICK
        )
    }

    /**
     * A dialog view is recorded as Item.DIALOG with Action.VIEW instead of the CTA click pair.
     */
    override fun trackDeleteAccountDialogView() {
        usageTracker.createTracker(
            Feature.PROFILE_PAGE, Screen.ABOUT, Modal.DELETE_ACCOUNT, Item.DIALOG, Action.VIEW
        )
    }

    override fun trackLogOutCancel() {
        usageTracker.createTracker(
            Feature.PROFILE_PAGE, Screen.ABOUT, Modal.LOG_OUT, Item.CTA, Action.CLICK, ActionType.CANCEL
        )
    }

    override fun trackLogOutClick() {
        usageTracker.createTracker(
            Feature.PROFILE_PAGE, Screen.ABOUT, Modal.LOG_OUT, Item.CTA, Action.CLICK
        )
    }

    override fun trackLogOutDialogView() {
        usageTracker.createTracker(
            Feature.PROFILE_PAGE, Screen.ABOUT, Modal.LOG_OUT, Item.DIALOG, Action.VIEW
        )
    }

    /**
     * This is the only method that passes properties: one "id" key holding the enum's value
     * string, so HomeSource.FAQ gives "id" to "FAQ".
     */
    override fun trackHomeSourceClick(id: SettingsTracker.HomeSource) {
        usageTracker.trackEvent(
            Feature.PROFILE_PAGE, Screen.ABOUT,
            Item.CELL,
            Action.CLICK,
            properties = mapOf("id" to id.value)
        )
    }

    override fun trackPageView() {
        usageTracker.trackEvent(Feature.PROFILE_PAGE, Screen.ABOUT, Item.PAGE, Action.VIEW)
    }
}
