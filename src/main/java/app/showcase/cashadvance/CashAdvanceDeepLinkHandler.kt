package app.showcase.cashadvance

import android.net.Uri
import android.os.Bundle
import app.cashadvance2.CashAdvanceView
import app.deeplink.route.DeepLinkPageConfigProvider
import app.resources.StringRes
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig

class CashAdvanceDeepLinkHandler(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigFactory,
    private val deepLinkFactory: DeepLinkFactory,
    private val cashAdvanceTracker: CashAdvanceView,
) : DeepLinkPageConfigProvider {

    override fun getMatcher() = deepLinkFactory.newCashAdvanceDeepLink()

    /**
     * The link and args are ignored, so every matching link gets the same page with the cash
     * advance title and tracker.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {

        return configFactory.createSimpleConfig(
            titleRes = StringRes.cash_advance_showcase_title,
            tracking = ShowcasePageConfig.Tracking(cashAdvanceTracker.getTracker())
        )
    }
}
