/*
 * Handles the summary-home deep link by producing an animated showcase page for missions. The
 * matcher defines which links route here. For any matching link, createPageConfig builds the same
 * config from fixed title and message strings plus the mission tracker.
 */
package showcase2

import android.net.Uri
import android.os.Bundle
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.MissionTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import resources.StringRes
import app.deeplink.route.DeepLinkPageConfigProvider

class ShowcaseRouteHandler(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val missionTracker: MissionTracker
) : DeepLinkPageConfigProvider {

    /**
     * A getter, so a fresh builder is requested from the factory on every access.
     */
    override val matcher: DeepLink.Builder
        get() = deepLinkFactory.buildSummaryHome()

    /**
     * The URI and bundle are not read, so every matched link yields the same page config.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        return configFactory.buildAnimated(
            titleRes = StringRes.missionShowcaseTitle,
            descriptionRes = StringRes.missionShowcaseMessage,
            trackers = ShowcasePageConfig.Tracking(missionTracker.getMissionTracker())
        )
    }
}
