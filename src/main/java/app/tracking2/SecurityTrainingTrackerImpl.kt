/*
 * Turns each security-training screen view and click into a usage-analytics event under
 * Feature.SECURITY_TRAINING, handing every call to the injected UsageTracker. Methods that return
 * nothing call trackEvent or trackModalEvent. Methods that return Tracker? call createTracker and
 * give its result, which may be null, back to the caller. Events tied to a quiz carry its id in
 * the "id" property. The methods share no state and need no call order.
 */
package app.tracking2

import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.tech.Tracker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import tracking.SecurityTrainingTracker
import app.tracking.UsageTracker

class SecurityTrainingTrackerImpl(private val usageTracker: UsageTracker) : SecurityTrainingTracker {

    /**
     * The list page view carries no properties, so it never names a quiz.
     */
    override fun trackListView() {
        usageTracker.trackEvent(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * Unlike the Unit-returning view methods, this one returns createTracker's Tracker and passes
     * no modal.
     */
    override fun trackBlockedView(quizId: String): Tracker? {
        return usageTracker.createTracker(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.BLOCKED,
            modal = null,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "id" to quizId
            )
        )
    }

    /**
     * This is the same pattern as the blocked view, on Screen.DISCLAIMER, with the quiz id as
     * "id".
     */
    override fun trackDisclaimerView(quizId: String): Tracker? {
        return usageTracker.createTracker(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.DISCLAIMER,
            modal = null,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "id" to quizId
            )
        )
    }

    override fun trackQuizView() {
        usageTracker.trackEvent(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.QUIZ,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    /**
     * The result is a bottom-sheet modal on the quiz screen. The "score" property is null when the
     * training has no score object, for example a training with only typeformId and status set.
     */
    override fun trackResultView(securityTraining: SecurityTraining): Tracker? {
        return usageTracker.createTracker(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.QUIZ,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "id" to securityTraining.typeformId,
                "status" to securityTraining.status,
                "score" to securityTraining.score?.score
            )
        )
    }

    /**
     * This goes through trackEvent directly, unlike the blocked and disclaimer views.
     * SecurityTrainingViewModel calls it with an empty id when no training was given.
     */
    override fun trackCorrectionView(quizId: String) {
        usageTracker.trackEvent(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.CORRECTION,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "id" to quizId
            )
        )
    }

    /**
     * This is the only call to trackModalEvent here. It marks the select dialog shown over the
     * list screen.
     */
    override fun trackSelectDialogView() {
        usageTracker.trackModalEvent(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.LIST,
            modal = Modal.SELECT,
            item = Item.DIALOG,
            action = Action.VIEW
        )
    }

    override fun trackProgressView() {
        usageTracker.trackEvent(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.PROGRESS,
            item = Item.PAGE,
            action = Action.VIEW
        )
    }

    // Clicks
    override fun trackBlockedQuizCta(quizId: String): Tracker? {
        // The CTA clicks mirror the blocked and disclaimer page views, with Item.CTA and
        // Action.CLICK in place of Item.PAGE and Action.VIEW.
        return usageTracker.createTracker(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.BLOCKED,
            modal = null,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "id" to quizId
            )
        )
    }

    override fun trackDisclaimerCta(quizId: String): Tracker? {
        return usageTracker.createTracker(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.DISCLAIMER,
            modal = null,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "id" to quizId
            )
        )
    }

    /**
     * This is the only method that sets an ActionType. FINISH tells the finishing click apart from
     * other CTA clicks on the quiz screen.
     */
    override fun trackQuizFinish() {
        usageTracker.trackEvent(
            feature = Feature.SECURITY_TRAINING,
            screen = Screen.QUIZ,
            item = Item.CTA,
            action = Action.CLICK,
            type = ActionType.FINISH
        )
    }
}
