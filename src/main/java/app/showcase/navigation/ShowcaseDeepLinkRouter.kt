/*
 * Supplies the showcase page config for deep links: the matcher comes from the deep-link factory,
 * and each matched link yields an animated page with the showcase title and search hint.
 */
package app.showcase.navigation

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import app.resources.StringRes
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CetTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig

class ShowcaseDeepLinkRouter(
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
    private val cetTracker: CetTracker
) :
    DeepLinkPageConfigProvider {
    /**
     * The getter calls buildSearchList on every read, so nothing is cached.
     */
    override val matcher get() = deepLinkFactory.buildSearchList()

    /**
     * deepLink and args are ignored, so every link builds the same page, with display tracking
     * from getConfirmTracker.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle) =
        configFactory.buildAnimated(
            titleRes = StringRes.showcaseTitle,
            descriptionRes = StringRes.showcaseSearchHint,
            trackers = ShowcasePageConfig.Tracking(
                display = cetTracker.getConfirmTracker()
            )
        )
}
