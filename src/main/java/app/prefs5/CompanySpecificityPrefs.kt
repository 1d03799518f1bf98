/*
 * Exposes one string preference as a delegated property that reads and writes through the given
 * SharedPreferences.
 */
package app.prefs5

import android.content.SharedPreferences
import prefs.store.PreferenceStore
import prefs.store.stringPref

class CompanySpecificityPrefs(preferences : SharedPreferences): PreferenceStore(preferences)
{
    private val specificityPref = stringPref("65a76dccea","")
    var displayedCompanySpecificities: String by specificityPref
}
