/*
 * Maps a deep link to an animated showcase page configuration with a fixed title, a fixed message
 * and CET tracking.
 */
package app.meldenia

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import app.ui.row.StringRes
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CetTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import javax.inject.Inject

class CetShowcaseDeepLinkHandler @Inject constructor(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val cetTracker: CetTracker
) : DeepLinkPageConfigProvider {

    /**
     * Because matcher is a getter, buildNotificationList is called on every access rather than
     * once.
     */
    override val matcher get() = deepLinkFactory.buildNotificationList()

    /**
     * The incoming Uri and Bundle are ignored, so every matched link yields the same
     * configuration.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle) = configFactory
        .buildAnimated(
            titleRes = StringRes.cetShowcaseTitle,
            descriptionRes = StringRes.cetShowcaseMessage,
            trackers = ShowcasePageConfig.Tracking(cetTracker.getTracker())
        )
}
