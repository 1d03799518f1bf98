// Stand-in for the Lokalise Android SDK (not served by Maven Central, so it can't be had here).
// Only what the app calls. Over-the-air translations need the Lokalise service: none are fetched,
// so strings come from the app's bundled resources in the locale set here.
package com.lokalise.sdk

import android.content.Context
import java.util.Locale

object Lokalise {
    @Volatile
    internal var locale: Locale? = null
        private set

    @JvmStatic
    fun init(context: Context, sdkToken: String, projectId: String) {
    }

    /** The locale LokaliseContextWrapper.wrap and LokaliseResources resolve strings in. */
    @JvmStatic
    fun setLocale(language: String, country: String) {
        locale = if (country.isEmpty()) Locale(language) else Locale(language, country)
    }

    @JvmStatic
    fun setPreRelease(preRelease: Boolean) {
    }

    /** No translation service here: nothing is downloaded. */
    @JvmStatic
    fun updateTranslations() {
    }

    /** The context itself, or one whose configuration carries the locale set above. */
    internal fun localized(context: Context): Context {
        val wanted = locale ?: return context
        val configuration = android.content.res.Configuration(context.resources.configuration)
        if (configuration.locales[0] == wanted) return context
        configuration.setLocale(wanted)
        return context.createConfigurationContext(configuration)
    }
}
