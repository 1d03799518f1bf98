/*
 * Builds the page config for deep links that match the general home builder: an animated page with
 * the check animation, the showcase title and the showcase message.
 */
package app.showcase

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import app.extensions.AnimationResources
import app.strings.StringRes
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig

/**
 * Provides the showcase page config for its deep link.
 */
class ShowcaseRouteFactory(private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
                           private val deepLinkFactory: DeepLinkFactory
) : DeepLinkPageConfigProvider {

    /**
     * A getter, so each access asks the factory for a fresh builder.
     */
    override val matcher: DeepLink.Builder get() = deepLinkFactory.buildGeneralHome()

    /**
     * Both deepLink and args are ignored, so every matching link gets the same config.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig =
        configFactory.buildAnimated(
            illustrationRes = AnimationResources.checkAnimation(),
            titleRes = StringRes.showcase_title,
            descriptionRes = StringRes.showcase_message)
}
