package app.auth.inject

import activity.checks.ActivityCheck
import activity.checks.CompositeActivityCheck
import app.feature.cookie.CookiePolicyTrigger

/**
 * Runs the cookie policy trigger as its only activity check.
 */
class CookiePolicyViewModel(
    cookiePolicyDialog: CookiePolicyTrigger
) : CompositeActivityCheck(
    listOf(cookiePolicyDialog)
), ActivityCheck
