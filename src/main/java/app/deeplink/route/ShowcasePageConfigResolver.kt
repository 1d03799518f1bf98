package app.deeplink.route

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.soldania.feature.showcase.config.ShowcasePageConfig

/**
 * Resolves [ShowcasePageConfig] from a deep link and intent extras.
 *
 * Delegates to registered [DeepLinkPageConfigProvider] implementations to handle
 * different deep link patterns. Each provider knows how to parse its specific
 * deep link format and create the appropriate [ShowcasePageConfig].
 */
internal class ShowcasePageConfigResolver(
    private val activity: Activity,
    private val fragment: Fragment,
    private val deepLink: Uri?,
    private val configProviders: Set<@JvmSuppressWildcards DeepLinkPageConfigProvider>,
) {
    /**
     * Resolves the [ShowcasePageConfig] for the current deep link.
     *
     * @return The resolved [ShowcasePageConfig], or null if no provider matches
     */
    fun resolve(): ShowcasePageConfig? {
        if (deepLink == null) return null

        // Intent extras are put after fragment arguments, so on a shared key the intent value
        // wins.
        val extras = Bundle().apply {
            fragment.arguments
                ?.let(this::putAll)
            activity.intent.extras
                ?.let(this::putAll)
        }

        // When several providers match, the iteration order of the set decides which one is used.
        // Only the first match builds the config.
        return configProviders
            .firstOrNull { it.matches(deepLink) }
            ?.createPageConfig(deepLink, extras)
    }
}
