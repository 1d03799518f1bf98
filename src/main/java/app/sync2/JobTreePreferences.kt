package app.sync2

import android.content.SharedPreferences
import prefs.store.PreferenceStore
import prefs.store.longPref
import java.util.concurrent.TimeUnit

/**
 * Preferences tracking when the JobTree CCF verification last happened.
 */
class JobTreePreferences(preferences: SharedPreferences) : PreferenceStore(preferences) {
    /** Time in millis of the last JobTree CCF verification */
    var lastJobTreeCcfVerification by longPref(key = "bGFzdEpvYl", defaultValue = 0L)

    val isVerificationFresh: Boolean
        get() {
            val oneWeek = TimeUnit.DAYS.toMillis(7L)

            // The default of 0 is never fresh, exactly seven days still counts as fresh, and a
            // clock set backwards gives a negative gap that also counts as fresh.
            return System.currentTimeMillis() - lastJobTreeCcfVerification <= oneWeek
        }
}
