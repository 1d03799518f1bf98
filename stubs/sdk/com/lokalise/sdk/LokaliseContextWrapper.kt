// Stand-in for the Lokalise Android SDK (not served by Maven Central, so it can't be had here).
// Wraps an activity's base context so its resources resolve in the locale set on Lokalise.
package com.lokalise.sdk

import android.content.Context
import android.content.ContextWrapper

class LokaliseContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun wrap(context: Context): ContextWrapper = LokaliseContextWrapper(Lokalise.localized(context))
    }
}
