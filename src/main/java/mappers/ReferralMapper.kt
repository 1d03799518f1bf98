/*
 * Converts a network referral output into the core UiReferral, keeping the code as is and
 * normalizing the referrer.
 */
package mappers

import com.soldania.core.data.model.ui.UiReferral
import com.soldania.feature.network.data.model.ui.UiReferralOutput
import format.LoggedMapper

internal class ReferralMapper: LoggedMapper<UiReferralOutput, UiReferral> {

    override fun format(t: UiReferralOutput): UiReferral {
        // The referrer is trimmed, and a blank result such as "  " becomes null.
        return UiReferral(
            code = t.code,
            referrer = t.referrer
                .trim()
                .takeIf { it.isNotBlank() }
        )
    }
}
