/*
 * Reports the sign-up flow to usageTracker under Feature.SIGN_UP, covering the phone and identity
 * pages and the deduplicate verification page with its cancel icon and dialog. It also covers
 * connection results, the password page with its result bottom sheet, and the referral and consent
 * choices. Deduplication events attach a "type" that getCodeType derives from whether the code
 * came by email or SMS. trackSignedUp and trackWorkerReferred call identify to set user properties
 * rather than send an event, and no state is kept, so each call stands alone.
 */
package app.tracking.auth

import app.tracking.UsageTracker
import com.soldania.core.data.model.worker.Worker
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.AuthTracker

internal class SignUpTracker(private val usageTracker: UsageTracker) : AuthTracker.SignUpTracker {

    override fun trackPhonePageView() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.PHONE, Item.PAGE, Action.VIEW)
    }

    override fun trackPhoneCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.PHONE, Item.CTA, Action.CLICK)
    }

    /**
     * Tapping the cancel icon is a plain page event carrying ActionType.CANCEL, unlike the dialog
     * events below, which go through trackModalEvent on Modal.CANCEL.
     */
    override fun trackDeduplicationIconCancelClick(isEmailCode: Boolean) {
        val codeType = getCodeType(isEmailCode)
        usageTracker.trackEvent(
            Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Item.ICON, Action.CLICK, ActionType.CANCEL,
            properties = mapOf("type" to codeType.name)
        )
    }

    /**
     * This and trackDeduplicationCancelClick send the same dialog click on Modal.CANCEL and differ
     * only in ActionType.CANCEL, which this one adds.
     */
    override fun trackDeduplicationCancelAction(isEmailCode: Boolean) {
        val codeType = getCodeType(isEmailCode)
        usageTracker.trackModalEvent(
            Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Modal.CANCEL, Item.DIALOG, Action.CLICK, ActionType.CANCEL,
            properties = mapOf("type" to codeType.name)
        )
    }

    override fun trackDeduplicationCancelClick(isEmailCode: Boolean) {
        val codeType = getCodeType(isEmailCode)
        usageTracker.trackModalEvent(
            Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Modal.CANCEL, Item.DIALOG, Action.CLICK,
            properties = mapOf("type" to codeType.name)
        )
    }

    override fun trackIdentityPageView() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.IDENTITY, Item.PAGE, Action.VIEW)
    }

    override fun trackIdentityCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.IDENTITY, Item.CTA, Action.CLICK)
    }

    /**
     * Uses Action.DEDUPLICATION rather than VIEW and adds whether onboarding was skipped. That
     * makes it a separate event from trackDeduplicationPageView, which sends no properties.
     */
    override fun trackDeduplicationPageShown(isEmailCode: Boolean, isOnboardingSkipped: Boolean) {
        val codeType = getCodeType(isEmailCode)
        usageTracker.trackEvent(
            Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Item.PAGE, Action.DEDUPLICATION,
            properties = mapOf(
                "type" to codeType.name,
                "onboarding_skipped" to isOnboardingSkipped
            )
        )
    }

    override fun trackDeduplicationCancelView(isEmailCode: Boolean) {
        val codeType = getCodeType(isEmailCode)
        usageTracker.trackModalEvent(
            Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Modal.CANCEL, Item.DIALOG, Action.VIEW,
            properties = mapOf("type" to codeType.name)
        )
    }

    override fun trackDeduplicationPageView() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Item.PAGE, Action.VIEW)
    }

    override fun trackDeduplicationSecondaryCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Item.CTA_SEC, Action.CLICK)
    }

    override fun trackDeduplicateCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.DEDUPLICATE_VERIFICATION, Item.CTA, Action.CLICK)
    }

    /**
     * Same properties as the sign-in connection event, with authType upper-cased
     * locale-independently, but filed under Feature.SIGN_UP.
     */
    override fun trackConnectionResult(isSuccessful: Boolean, authType: String) {
        usageTracker.trackEvent(
            Feature.SIGN_UP,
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
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.PASSWORD, Item.PAGE, Action.VIEW)
    }

    /**
     * Identifies the new user with three user properties: the auth type as given, whether a
     * verification code is required, and isOnBoardingMissing stored under "onboarding_skipped".
     */
    override fun trackSignedUp(worker: Worker, authType: String) {
        usageTracker.identify(
            userId = worker.user.id,
            userProperties = mapOf(
                "authentication" to authType,
                "need_verification_code" to worker.user.isVerificationRequired,
                "onboarding_skipped" to worker.isOnBoardingMissing
            )
        )
    }

    /**
     * A null action still sends the "type" key, with a null value. The result sheet's two CTA
     * clicks below follow the same rule.
     */
    override fun trackPasswordResultPageView(action: AuthTracker.DeduplicationSignUpAction?) {
        usageTracker.trackModalEvent(
            Feature.SIGN_UP, Screen.PASSWORD, Modal.BOTTOM_SHEET_RESULT, Item.PAGE, Action.VIEW,
            properties = mapOf("type" to action?.name)
        )
    }

    override fun trackPasswordResultCtaClick(action: AuthTracker.DeduplicationSignUpAction?) {
        usageTracker.trackModalEvent(
            Feature.SIGN_UP, Screen.PASSWORD, Modal.BOTTOM_SHEET_RESULT, Item.CTA, Action.CLICK,
            properties = mapOf("type" to action?.name)
        )
    }

    override fun trackPasswordResultSecondaryCtaClick(action: AuthTracker.DeduplicationSignUpAction?) {
        usageTracker.trackModalEvent(
            Feature.SIGN_UP, Screen.PASSWORD, Modal.BOTTOM_SHEET_RESULT, Item.CTA_SEC, Action.CLICK,
            properties = mapOf("type" to action?.name)
        )
    }

    override fun trackReferralPageView() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.REFERRAL, Item.PAGE, Action.VIEW)
    }

    override fun trackReferralSecondaryCtaClick() {
        usageTracker.trackEvent(Feature.SIGN_UP, Screen.REFERRAL, Item.CTA_SEC, Action.CLICK)
    }

    /**
     * The code is sent exactly as entered, with no trimming or case change.
     */
    override fun trackReferralCodeSubmit(referralCode: String) {
        usageTracker.trackEvent(
            Feature.SIGN_UP, Screen.REFERRAL, Item.CTA, Action.CLICK,
            properties = mapOf("referral_code" to referralCode)
        )
    }

    /**
     * hasSubscribeToCet may be null and is passed through as is, while
     * "jobReferenceConsentAbTesting" is always true. The event uses the PASSWORD screen's CTA
     * click shape.
     */
    override fun trackSubscribeConsent(hasSubscribeToCet: Boolean?, jobReferenceConsent: Boolean) {
        usageTracker.trackEvent(
            Feature.SIGN_UP,
            Screen.PASSWORD,
            Item.CTA,
            Action.CLICK,
            properties = mapOf(
                "hasSubscribeToCET" to hasSubscribeToCet,
                "jobReferenceConsent" to jobReferenceConsent,
                "jobReferenceConsentAbTesting" to true
            ),
        )
    }

    /**
     * No userId is passed, so identify receives only the worker_referred property.
     */
    override fun trackWorkerReferred(isWorkerReferred: Boolean) {
        usageTracker.identify(
            userProperties = mapOf("worker_referred" to isWorkerReferred)
        )
    }

    /**
     * true gives CODE_EMAIL and false gives CODE_SMS, and callers send the constant's name as
     * "type".
     */
    private fun getCodeType(
        isEmailCode: Boolean,
    ): AuthTracker.DeduplicationCodeType =
        if (isEmailCode) AuthTracker.DeduplicationCodeType.CODE_EMAIL else AuthTracker.DeduplicationCodeType.CODE_SMS

}
