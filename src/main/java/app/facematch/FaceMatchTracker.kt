package app.facematch

import app.tracking.facematch.FaceMatchTracker as FaceMatchTrackerContract
import app.tracking.UsageTracker
import com.soldania.core.data.model.tech.Tracker
import com.soldania.core.data.model.worker.FaceMatchPage
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen

/**
 * Every event here is reported under Feature.FACEMATCH. Bottom sheets and the timeout dialog go
 * through the modal variants with a Modal value.
 */
internal class FaceMatchTracker(
    private val usageTracker: UsageTracker
) : FaceMatchTrackerContract {

    /**
     * Tracks the view of the consent page
     */
    override fun trackConsentPageViewed() {
        usageTracker.trackModalEvent(
            feature = Feature.FACEMATCH,
            screen = Screen.CONSENT,
            modal = Modal.BOTTOM_SHEET,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * Tracks a click on the main button of the consent page
     */
    override fun trackConsentCtaClicked() {
        usageTracker.trackModalEvent(
            feature = Feature.FACEMATCH,
            screen = Screen.CONSENT,
            modal = Modal.BOTTOM_SHEET,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * Tracks the view of the comment screen
     */
    override fun trackCommentScreenViewed() {
        // The comment screen itself is logged as a plain screen event, while its bottom sheet goes
        // through trackModalPage below.
        usageTracker.trackEvent(
            feature = Feature.FACEMATCH,
            screen = Screen.COMMENT,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * Tracks the view of the comment bottom sheet
     */
    override fun trackCommentPageViewed(): Tracker {
        // Returns the Tracker built by trackModalPage instead of firing an event directly, leaving
        // its use to the caller.
        return usageTracker.createTracker(
            feature = Feature.FACEMATCH,
            screen = Screen.COMMENT,
            modal = Modal.BOTTOM_SHEET,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * Tracks a click on the main button of the comment page
     */
    override fun trackCommentCtaClicked() {
        usageTracker.trackEvent(
            feature = Feature.FACEMATCH,
            screen = Screen.COMMENT,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * Tracks the view of the result page
     */
    override fun trackResultPageViewed(idStatus: String, statusPage: FaceMatchPage.FaceMatchStatus) {
        // The status property is the enum constant name, so renaming a FaceMatchStatus constant
        // changes the reported value.
        usageTracker.trackEvent(
            feature = Feature.FACEMATCH,
            screen = Screen.RESULT,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "id_status" to idStatus,
                "status" to statusPage.name
            )
        )
    }

    /**
     * Tracks a click on the main button of the result page
     */
    override fun trackResultCtaClicked() {
        usageTracker.trackEvent(
            feature = Feature.FACEMATCH,
            screen = Screen.RESULT,
            item = Item.CTA,
            action = Action.CLICK
        )
    }

    /**
     * Tracks the view of the timeout dialog
     */
    override fun trackTimeoutDialogViewed(){
        // The timeout dialog is reported under the RESULT screen, with Modal.TIMEOUT and
        // Item.DIALOG.
        usageTracker.trackModalEvent(
            feature = Feature.FACEMATCH,
            screen = Screen.RESULT,
            modal = Modal.TIMEOUT,
            item = Item.DIALOG,
            action = Action.VIEW
        )
    }

    /**
     * Tracks the view of the blocked page
     */
    override fun trackBlockedPageViewed(): Tracker {
        // Like trackCommentPageViewed, this hands the Tracker back to the caller.
        return usageTracker.createTracker(
            feature = Feature.FACEMATCH,
            screen = Screen.BLOCKED,
            modal = Modal.BOTTOM_SHEET,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

}
