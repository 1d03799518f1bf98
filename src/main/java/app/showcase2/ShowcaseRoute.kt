/*
 * Routes deep links to a showcase page: the matcher comes from the factory's search-home builder,
 * and each match yields an animated page config with fixed title and description strings and a
 * display tracker.
 */
package app.showcase2

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import app.resources.StringRes
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.CetTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig

class ShowcaseRoute(
    private val deepLinkFactory: DeepLinkFactory,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val cetTracker: CetTracker,
) : DeepLinkPageConfigProvider {

    /**
     * A getter, so every read asks the factory for a new builder.
     */
    override val matcher: DeepLink.Builder get() = deepLinkFactory.buildSearchHome()


    /**
     * Ignores the Uri and Bundle; only the page tracker is fetched again on each call.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle) = configFactory.buildAnimated(
        titleRes = StringRes.showcase_title,
        descriptionRes = StringRes.showcase_description,
        trackers = ShowcasePageConfig.Tracking(
            display = cetTracker.getPageTracker()
        )
    )
}
