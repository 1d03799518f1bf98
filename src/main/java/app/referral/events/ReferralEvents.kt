package app.referral.events

/** The sign-up referral step's submit: validates the typed code, then refreshes the worker. */
object ReferralSubmitEvent

/** The sign-up referral step's skip: refreshes the worker without a code. */
object ReferralRefreshEvent
