package app.preferences

import android.content.SharedPreferences
import prefs.store.PreferenceStore
import prefs.store.stringPref

/**
 * The signed-in session the network layer sends with each request: blank values mean signed out.
 */
class AppPreferences(preferences: SharedPreferences) : PreferenceStore(preferences) {

    var sessionToken by stringPref("sessionToken")
    var userIdentifier by stringPref("userIdentifier")
}
