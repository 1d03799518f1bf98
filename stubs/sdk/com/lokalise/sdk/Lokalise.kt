// Stand-in for the Lokalise Android SDK (not served by Maven Central, so it can't be had here).
// Only what the app calls. The over-the-air translations come from the API stand-in (GET
// lokalise/translations/<language>, at the app's server-URL setting); a string with no translation
// there comes from the app's bundled resources, in the locale set here.
package com.lokalise.sdk

import android.content.Context
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

object Lokalise {
    @Volatile
    internal var locale: Locale? = null
        private set

    @Volatile
    private var appContext: Context? = null

    /** The last translations fetched: key (a string resource's name) to text. */
    @Volatile
    internal var translations: Map<String, String> = emptyMap()
        private set

    @JvmStatic
    fun init(context: Context, sdkToken: String, projectId: String) {
        appContext = context.applicationContext ?: context
    }

    /** The locale LokaliseContextWrapper.wrap and LokaliseResources resolve strings in. */
    @JvmStatic
    fun setLocale(language: String, country: String) {
        locale = if (country.isEmpty()) Locale(language) else Locale(language, country)
    }

    @JvmStatic
    fun setPreRelease(preRelease: Boolean) {
    }

    /**
     * Fetches the translations of the locale's language, on the calling thread; a failed fetch keeps
     * the ones fetched before.
     */
    @JvmStatic
    fun updateTranslations() {
        val context = appContext ?: return
        val language = (locale ?: context.resources.configuration.locales[0]).language
        val base = System.getProperty("soldania.serverUrl")
            ?: context.resources.getIdentifier("di_server_url", "string", context.packageName)
                .takeIf { it != 0 }?.let(context::getString) ?: return
        try {
            val connection = URL(base.trimEnd('/') + "/lokalise/translations/" + language).openConnection() as HttpURLConnection
            val body = try {
                if (connection.responseCode != 200) return
                connection.inputStream.bufferedReader().readText()
            } finally {
                connection.disconnect()
            }
            val json = JSONObject(body)
            translations = json.keys().asSequence().associateWith { json.getString(it) }
        } catch (e: Exception) {
        }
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
