package app.deeplink.route

import android.net.Uri
import android.os.Bundle
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.showcase.config.ShowcasePageConfig

/**
 * Provider interface for deep link page configurations.
 *
 * Each implementation handles a specific deep link pattern and knows how to create
 * the corresponding [ShowcasePageConfig].
 */
interface DeepLinkPageConfigProvider {
    /**
     * The [DeepLink.Builder] configuration used to match incoming deep links.
     */
    val matcher: DeepLink.Builder

    /**
     * Returns the [DeepLink.Builder]s used to match incoming deep links.
     */
    val matchers: List<DeepLink.Builder>
        get() = listOf(matcher)

    /**
     * Checks if the given deep link URI matches this provider's configuration.
     *
     * @param deepLink The URI to check against this provider's matchers
     * @return true if the deep link matches this provider's pattern
     */
    fun matches(deepLink: Uri): Boolean =
        matchers.any { it.matches(deepLink) }

    /**
     * Creates a [ShowcasePageConfig] instance from the given deep link data.
     *
     * @param deepLink The matched URI
     * @param extras The fragment arguments merged with the activity intent extras
     * @return The page configuration
     */
    fun createPageConfig(deepLink: Uri, extras: Bundle): ShowcasePageConfig
}
