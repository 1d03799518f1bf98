/*
 * Keeps app-wide flags, counters and the last UTM campaign data as delegated properties over one
 * SharedPreferences, each read and written through the base store under its own fixed key.
 */
package app.preferences

import android.content.SharedPreferences
import prefs.store.PreferenceStore
import prefs.store.boolPref
import prefs.store.intPref
import prefs.store.longPref
import prefs.store.stringPref

class AppSettings(preferences: SharedPreferences) : PreferenceStore(preferences) {

    var notificationChannelsCreated by boolPref("eab26c4bed", false)
    var notificationChannelsVersion by intPref("eac56e9cba", 0)
    var rejectedUpdateVersionCode by intPref("d46c725af6", 0)

    /**
     * The UTM values and their timestamp are separate keys, so each write is independent and
     * nothing updates them together.
     */
    var lastUtmCampaign by stringPref("6545ab8efa")
    var lastUtmSource by stringPref("45ab89e5fa")
    var lastUtmMedium by stringPref("25afeedc99")
    var lastUtmContent by stringPref("12aaeefcde")
    var lastUtmTimestamp by longPref("5afd5699ef", 0)
}
