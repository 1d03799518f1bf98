/*
 * Groups the authentication analytics contracts. The outer interface covers login, logout, sign-up
 * view and error-button events, while nested interfaces cover the job-offer feed, password
 * sign-in, sign-up steps and account de-duplication. The nested interfaces are independent types,
 * so a class implementing AuthTracker need not implement any of them, and each is implemented on
 * its own. The enums fix the values callers may pass.
 */
package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.core.data.model.mission.job.AuthJobOfferPage
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.worker.Worker

interface AuthTracker {
    fun trackLoginView()
    fun trackLoginSuccess()
    /**
     * AuthFeedTracker declares its own trackLogout, as AuthSignUpTracker does trackSignUpView.
     * These are separate methods, but because their signatures match, a class implementing both
     * interfaces can satisfy each pair with one override.
     */
    fun trackLogout()
    fun trackErrorCtaClick(type: AuthErrorCtaType)
    fun trackRouteNavigation(route: AuthRouter.Route)
    fun trackAuthSource(source: AuthSource)
    fun trackSignUpView()

    enum class AuthSource {
        EMAIL,
        GOOGLE,
    }

    enum class AuthErrorCtaType {
        CONNECT_GOOGLE,
        CONNECT_FACEBOOK,
        REQUEST_HELP,
        TYPE_PASSWORD,
    }

    /** The job-offer browse screen's (app.talrara) events; implemented by app.tracking.auth.AuthFeedTrackerImpl. */
    interface AuthFeedTracker {
        fun trackFeedSignInTextClick()
        fun trackFeedTooltipClick()
        fun trackFeedPageView(page: AuthJobOfferPage)
        /**
         * positionInSection is a nullable Pair of two Ints, so callers without a position pass
         * null.
         */
        fun trackJobOfferCellClick(jobOffer: JobOffer, positionInSection: Pair<Int, Int>?)

        fun trackFeedCtaClick(action: AuthFeedCtaAction)

        fun trackLogout()

        fun trackCreateAccountClick()
    }

    /** The sign-in (password, password forgotten/reset) screens' events; implemented by app.tracking.auth.SignInTracker. */
    interface SignInTracker {
        /**
         * authType is a free String rather than an enum, so the compiler does not check its
         * values. SignUpTracker declares this same method with the same signature.
         */
        fun trackConnectionResult(isSuccessful: Boolean, authType: String)
        fun trackPasswordPageView()
        fun trackAuthenticatedUser(worker: Worker, authType: String)
        fun trackPasswordForgottenErrorView()
        fun trackPasswordErrorSecondaryCtaClick()
        fun trackPasswordCtaClick()
        fun trackPasswordForgottenErrorCtaClick()
        fun trackPasswordForgottenResultView()
        fun trackPasswordForgottenCtaClick()
        fun trackPasswordErrorCtaClick()
        fun trackPasswordSecondaryCtaClick()
        fun trackPasswordForgottenPageView()
        fun trackPasswordResetCtaClick()
        fun trackPasswordResetPageView()
        fun trackPasswordErrorPageView()
        fun trackPasswordForgottenResultCtaClick()
    }

    interface AuthSignUpTracker {
        fun trackSignUpView()
        fun trackNameStepView()
        fun trackTermsView()
        fun trackTermsAccept()
        fun trackSignUpError()
        fun trackSignUpBack()
        fun trackSignUpSkip()
        fun trackEmailStepView()
        /**
         * devicePhoneMemberCount is a nullable String, not a number. DeduplicationSignUpTracker
         * declares this method and trackSignUpSuccess with matching signatures.
         */
        fun trackDedupInfo(dedupInfoFound: Boolean, devicePhoneMemberCount: String?)

        fun trackSignUpStart()
        fun trackSignUpSuccess(signUpInfo: Worker, dedupCode: String?)
        fun trackPasswordStepView()
        fun trackPhoneStepView()
        fun trackBirthDateStepView()
        fun trackAddressStepView()
        fun trackSignUpClose()
    }

    /** The sign-up steps' events (identity, password, phone, referral, de-duplication); implemented by app.tracking.auth.SignUpTracker. */
    interface SignUpTracker {
        fun trackPhonePageView()
        fun trackPhoneCtaClick()
        /**
         * The deduplication calls here tell an email code apart with the isEmailCode flag rather
         * than with the DeduplicationCodeType enum.
         */
        fun trackDeduplicationIconCancelClick(isEmailCode: Boolean)
        fun trackDeduplicationCancelAction(isEmailCode: Boolean)
        fun trackDeduplicationCancelClick(isEmailCode: Boolean)
        fun trackIdentityPageView()
        fun trackIdentityCtaClick()
        /**
         * Both arguments are Booleans, so swapping isEmailCode and isOnboardingSkipped still
         * compiles; pass them by name.
         */
        fun trackDeduplicationPageShown(isEmailCode: Boolean, isOnboardingSkipped: Boolean)
        fun trackDeduplicationCancelView(isEmailCode: Boolean)
        fun trackDeduplicationPageView()
        fun trackDeduplicationSecondaryCtaClick()
        fun trackDeduplicateCtaClick()
        fun trackConnectionResult(isSuccessful: Boolean, authType: String)
        fun trackPasswordPageView()
        fun trackSignedUp(worker: Worker, authType: String)
        /**
         * action is nullable in this method and in the next two.
         */
        fun trackPasswordResultPageView(action: DeduplicationSignUpAction?)
        fun trackPasswordResultCtaClick(action: DeduplicationSignUpAction?)
        fun trackPasswordResultSecondaryCtaClick(action: DeduplicationSignUpAction?)
        fun trackReferralPageView()
        fun trackReferralSecondaryCtaClick()
        fun trackReferralCodeSubmit(referralCode: String)
        /**
         * hasSubscribeToCet can be left null while jobReferenceConsent cannot.
         */
        fun trackSubscribeConsent(hasSubscribeToCet: Boolean?, jobReferenceConsent: Boolean)
        fun trackWorkerReferred(isWorkerReferred: Boolean)
    }

    interface DeduplicationSignUpTracker {
        fun trackDedupInfo(dedupInfoFound: Boolean, devicePhoneMemberCount: String?)
        fun trackDedupStart()
        fun trackEmailCodeResult(success: Boolean)
        fun trackSignUpSuccess(signUpInfo: Worker, dedupCode: String?)
        fun trackDedupClose()
        fun trackEmailCodeView()
        fun trackSmsCodeResult(success: Boolean)
        fun trackSmsCodeView()
        fun trackSignUpActionView(actionType: DeduplicationSignUpAction)
        fun trackCodeResend()
        fun trackEmailCheck(success: Boolean)
        fun trackDedupView()
        fun trackPhoneCheck(success: Boolean)
        fun trackMergeResult(success: Boolean?, merge: Boolean)
        fun trackSignUpActionClick(actionType: DeduplicationSignUpAction)
        fun trackMergeView()
        fun trackSignUpActionConfirm(actionType: DeduplicationSignUpAction)
        fun trackDedupBack()
        fun trackCodeSubmit(code: String)
        fun trackHelpClick()
        /**
         * Both arguments are plain Booleans, validCode then dedupCode, and swapping them still
         * compiles, so naming the arguments keeps them straight.
         */
        fun trackCodeValidation(validCode: Boolean, dedupCode: Boolean)
        fun trackMergeCancel()
        fun trackAccountCheck(success: Boolean)
    }

    enum class DeduplicationCodeType {
        CODE_EMAIL,
        CODE_SMS,
    }

    /**
     * Lists the two channels a de-duplication sign-up action can take. It is used by
     * SignUpTracker's password-result calls and by DeduplicationSignUpTracker's action calls.
     */
    enum class DeduplicationSignUpAction {
        PHONE, EMAIL
    }

    enum class AuthFeedCtaAction {
        CURRENT_LOCATION,
        SHOW_OTHER_OFFERS,
    }
}
