/*
 * Supplies the page configuration for a deep link. Links are matched against the builder from
 * buildEmptyHome, and each match yields an animated showcase page with a fixed description and the
 * absence tracker's tracker.
 */
package showcase.navigation

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.AbsenceLateTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import res.StringRes

class ShowcaseDeepLinkRouter (
    private val configFactory : ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val tracker : AbsenceLateTracker,
) : DeepLinkPageConfigProvider{


    /**
     * The getter calls the factory again on every read.
     */
    override val matcher: DeepLink.Builder get() = deepLinkFactory.buildEmptyHome()

    override fun createPageConfig(
        deepLink: Uri,
        args: Bundle
    ): ShowcasePageConfig {

        // The deep link URI and args are not read, so every matching link gets the same config.
        return configFactory.buildAnimated(
            descriptionRes = StringRes.holyDay_end,

            trackers = ShowcasePageConfig.Tracking(tracker.getTracker())
        )
    }

}
