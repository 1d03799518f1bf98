package prefs.store

import android.content.SharedPreferences

abstract class PreferenceStore(sharedPreferences: SharedPreferences) {
    val preferences: SharedPreferences = sharedPreferences
    private var edt: SharedPreferences.Editor? = null
    var editor: SharedPreferences.Editor?
        internal set(value) { edt = value }
        get() = edt
}

/**
 * Applies the changes made in [transaction] to the SharedPreferences file at the same time.
 *
 * @param commit whether or not to commit the changes synchronously
 */
public fun <T : PreferenceStore> T.edit(commit: Boolean = false, transaction: T.() -> Unit) {
    // Only one edit may run at a time because all writes go through the single shared editor.
    check(this.editor == null) { "Nested transactions are not supported." }
    val editor = preferences.edit()
    this.editor = editor
    try {
        this.transaction()
        // commit writes synchronously and apply asynchronously; either way, every change made in
        // transaction is saved together.
        if (commit) editor.commit() else editor.apply()
    } finally {
        this.editor = null
    }
}
