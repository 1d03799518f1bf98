/*
 * Stores the time of the last verification-code request as a long and reset-password request data
 * as a string, each under a fixed key, defaulting to 0 and empty.
 */
package app.preferences

import android.content.SharedPreferences
import prefs.store.PreferenceStore
import prefs.store.longPref
import prefs.store.stringPref

class VerificationPreferences(preferences: SharedPreferences) : PreferenceStore(preferences) {

    var lastVerificationCodeRequest by longPref("66a5be329f", 0L)
    var lastResetPasswordRequests by stringPref("5abde96cfa", "")
}
