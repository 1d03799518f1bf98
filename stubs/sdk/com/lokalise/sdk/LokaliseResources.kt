// Stand-in for the Lokalise Android SDK (not served by Maven Central, so it can't be had here).
// Resolves strings from the app's bundled resources, in the locale set on Lokalise.
package com.lokalise.sdk

import android.content.Context

class LokaliseResources(private val context: Context) {
    private val resources get() = Lokalise.localized(context).resources

    /** The string resource named [key], or null when the app has none by that name. */
    fun getString(key: String): String? {
        val id = resources.getIdentifier(key, "string", context.packageName)
        return if (id == 0) null else resources.getString(id)
    }

    fun getString(resId: Int): String = resources.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any): String = resources.getString(resId, *formatArgs)
}
