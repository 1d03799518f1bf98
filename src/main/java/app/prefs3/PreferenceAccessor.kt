package app.prefs3

import android.content.SharedPreferences

interface PreferenceAccessor<T> {

    fun getPreference(preferences: SharedPreferences, key: String, value: T): T

    /**
     * This only edits; the caller must still apply or commit the editor.
     */
    fun putPreference(editor: SharedPreferences.Editor, key: String, value: T)
}
