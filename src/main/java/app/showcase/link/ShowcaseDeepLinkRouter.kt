package app.showcase.link

import android.net.Uri
import android.os.Bundle
import app.deeplink.route.DeepLinkPageConfigProvider
import app.res.strings.StringRes
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.showcase.config.ShowcasePageConfig
import com.soldania.feature.showcase.config.ShowcasePageConfig.ShowcasePageConfigBuilder

class ShowcaseDeepLinkRouter(
    private val configFactory: ShowcasePageConfigBuilder,
    private val deepLinkFactory: DeepLinkFactory,
) : DeepLinkPageConfigProvider {

    override val matcher get() = deepLinkFactory.buildDegreeList()

    /**
     * The deep link and its args are ignored: every matching link opens the same animated showcase
     * page with the fixed showcase title and message.
     */
    override fun createPageConfig(deepLink: Uri, args: Bundle): ShowcasePageConfig {
        return configFactory.buildAnimated(titleRes = StringRes.showcaseTitle, descriptionRes = StringRes.showcaseMessage)
    }
}
