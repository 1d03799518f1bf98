/*
 * Reads every stored preference and keeps only the keys in allowedKeys. A null set keeps all keys,
 * and an empty set keeps none. Set values are turned into lists, and other values pass through
 * unchanged.
 */
package app.prefs4

import android.content.SharedPreferences

class PreferenceSnapshot(
    private val preferences: SharedPreferences,
    private val allowedKeys: Set<String>?,
) {
    fun filteredPreferences(): Map<String, Any?> {
        return preferences.all
            .filterKeys { allowedKeys?.contains(it) ?: true }
            .mapValues { (_, value) ->
                when (value) {
                    is Set<*> -> value.toList()
                    else -> value
                }
            }
    }
}
