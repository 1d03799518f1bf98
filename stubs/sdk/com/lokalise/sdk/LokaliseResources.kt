// Stand-in for the Lokalise Android SDK (not served by Maven Central, so it can't be had here).
// Resolves strings from the translations Lokalise fetched, else from the app's bundled resources,
// in the locale set on Lokalise.
package com.lokalise.sdk

import android.content.Context

class LokaliseResources(private val context: Context) {
    private val resources get() = Lokalise.localized(context).resources

    private fun translation(resId: Int): String? = Lokalise.translations[resources.getResourceEntryName(resId)]

    /** The translation or string resource named [key], or null when there is neither. */
    fun getString(key: String): String? {
        Lokalise.translations[key]?.let { return it }
        val id = resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) null else resources.getString(id)
    }

    fun getString(resId: Int): String = translation(resId) ?: resources.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any): String =
        translation(resId)?.let { String.format(resources.configuration.locales[0], it, *formatArgs) }
            ?: resources.getString(resId, *formatArgs)
}
