/*
 * Exposes typed settings stored in SharedPreferences, each delegated to a PreferenceStore helper
 * under a fixed key with a default. Consent flags and the deeplink are private and reached only
 * through methods. The deeplink is saved with its write time after '*'. parseRegisteredDeeplink
 * splits it back, and clearExpiredDeeplink uses that time.
 */
package com.soldania.preference

import android.content.SharedPreferences
import com.soldania.core.data.model.worker.WorkerConsentType
import prefs.store.PreferenceStore
import prefs.store.boolPref
import prefs.store.intPref
import prefs.store.longPref
import prefs.store.nullableStringPref
import prefs.store.stringPref
import java.util.concurrent.TimeUnit

class CommonAppPreferences(
    preferences: SharedPreferences
) : PreferenceStore(preferences) {

    var connexionType by intPref("885c18be0a", ConnexionType.DEFAULT.value)
    var isOnBoarded by boolPref("2c12bc056f", true)
    var onBoardingProgress by intPref("97a8659d31", 0)
    var hasReferralCode by boolPref("b7412c176b", false)
    var bootFeature by stringPref("fe895ac24b", "")
    var localeOverride by stringPref("adce95ad15", "")
    var isLocaleOverrideByUser by boolPref("9dd5a2bdef", false)
    var udidBootFeature: String by nullableStringPref("dd6f7e4dbf")
    var jobOfferPublicId by stringPref("am9iT2ZmZX", "")
    var jobOfferPublicViewMore by boolPref("aWV3TW9yZQ", false)
    private var jobReferenceConsent by boolPref("am9iUmVmZX", false)
    private var iziCheckConsent by boolPref("aXppQ2hlY2", false)
    private var registeredDeeplink by stringPref("cmVnaXN0ZX", "")
    var chatSessionId by stringPref("Y2hhdFNlc3", "")
    var chatSessionCreationDate by longPref("lvbkRhdGU=", 0L)
    var chatSessionUpdateDate by longPref("RhdGVEYXRl", 0L)
    var chatSessionMessagesSent by intPref("Y2hhdNlbnQ", 0)
    /**
     * The setter is private, so only advanceChatIconIndex changes this value from outside.
     */
    var chatIconIndex by intPref("Y2hhdEljb2", 0)
        private set

    enum class ConnexionType(val value: Int) {
        SIGN_IN_EMAIL(1),
        SIGN_IN_GOOGLE(3),
        SIGN_UP_EMAIL(10),
        SIGN_UP_GOOGLE(12),
        AUTO_LOG(20),
        DEFAULT(-1)
    }

    /**
     * There is no else branch, so a new WorkerConsentType stops this from compiling until it is
     * mapped.
     */
    fun getConsent(consentType: WorkerConsentType): Boolean { return when(consentType) { WorkerConsentType.JOB_REFERENCE -> jobReferenceConsent; WorkerConsentType.IZI_CHECK -> iziCheckConsent } }

    fun setConsent(value: Boolean, consentType: WorkerConsentType) { when(consentType) { WorkerConsentType.JOB_REFERENCE -> jobReferenceConsent = value; WorkerConsentType.IZI_CHECK -> iziCheckConsent = value } }

    // Cycles through four chat icons
    fun advanceChatIconIndex() { chatIconIndex = (chatIconIndex + 1) % 4 }

    // Stored as "<deeplink>*<timestamp in millis>"
    fun setRegisteredDeeplinkWithTimestamp(value: String?) {
        // A null value leaves the previous entry untouched, while "promo" at time 5000 is stored
        // as "promo*5000".
        if (value != null) { registeredDeeplink =
            "$value*${System.currentTimeMillis()}"
        }
    }

    // Clears the stored deeplink once it is at least one day old
    fun clearExpiredDeeplink(): Boolean {
        // An empty or unparsable entry returns false. Stored time 1000 with now 86401000 gives
        // exactly one day, so the entry is cleared.
        parseRegisteredDeeplink()?.let { stored ->
            val millis = System.currentTimeMillis() - stored.second
            if (millis >= TimeUnit.DAYS.toMillis(1)) { registeredDeeplink = ""; return true }
        }
        return false
    }

    fun clearRegisteredDeeplink() { registeredDeeplink = "" }

    fun parseRegisteredDeeplink(): Pair<String, Long>? = try {
        // Splits at the first '*'. A deeplink that itself contains '*' leaves a non-numeric tail,
        // so toLong throws and the catch returns null.
        if (registeredDeeplink.isNotEmpty()) registeredDeeplink.substringBefore('*') to registeredDeeplink.substringAfter('*').toLong()
        else null
    } catch (_: Exception) { null }

    /**
     * Tests whether the key exists rather than its value, so a stored false still counts. These
     * keys must match the consent properties.
     */
    fun hasConsentEntry(consentType: WorkerConsentType): Boolean { return when(consentType) { WorkerConsentType.JOB_REFERENCE -> preferences.contains("am9iUmVmZX"); WorkerConsentType.IZI_CHECK -> preferences.contains("aXppQ2hlY2") } }

    companion object

}
