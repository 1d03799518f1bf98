/*
 * Wraps the cookie-policy trigger as the only member of a composite activity check, so it can be
 * injected where an ActivityCheck is expected.
 */
package app.auth.inject

import activity.checks.ActivityCheck
import activity.checks.CompositeActivityCheck
import app.feature.cookie.CookiePolicyTrigger
import javax.inject.Inject

class CookiePolicyViewModel @Inject constructor(
    cookiePolicyDialog: CookiePolicyTrigger
) : CompositeActivityCheck(
    listOf(cookiePolicyDialog)
), ActivityCheck
