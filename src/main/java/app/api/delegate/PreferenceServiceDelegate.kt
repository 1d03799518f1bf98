/*
 * Implements PreferenceRepository by forwarding setEnabled and getSettings unchanged to the
 * wrapped source.
 */
package app.api.delegate

import app.data.PreferenceRepository

class PreferenceServiceDelegate(private val source: PreferenceRepository): PreferenceRepository {
    override fun setEnabled(
        shouldSuspendPrefs: Boolean
    ) = source.setEnabled(shouldSuspendPrefs)

    override fun getSettings(
    ) = source.getSettings()

}
