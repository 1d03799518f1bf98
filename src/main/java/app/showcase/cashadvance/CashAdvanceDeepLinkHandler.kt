/*
 * Maps cash advance deep links to an animated showcase page with fixed title and message strings,
 * tracked through the injected CashAdvanceView.
 */
package app.showcase.cashadvance

import android.net.Uri
import android.os.Bundle
import app.cashadvance2.CashAdvanceView
import app.deeplink.route.DeepLinkPageConfigProvider
import app.resources.StringRes
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig

class CashAdvanceDeepLinkHandler(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val cashAdvanceTracker: CashAdvanceView,
) : DeepLinkPageConfigProvider {

    override val matcher get() = deepLinkFactory.newCashAdvanceDeepLink()

    /**
     * Ignores both the link and args, so every handled link gets the same page.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {

        return configFactory.buildAnimated(
            titleRes = StringRes.cash_advance_showcase_title,
            descriptionRes = StringRes.cash_advance_showcase_message,
            trackers = ShowcasePageConfig.Tracking(cashAdvanceTracker.getTracker())
        )
    }
}
