/*
 * Wraps a server map of feature flags and exposes each flag as a property with its own fallback
 * for when its key is absent. Nine flags default to on; timesheetKillHalfContested and
 * byPassChatBot default to off.
 */
package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import kotlinx.parcelize.Parcelize

@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class EnabledFeatures(
    val map: Map<String, Boolean> = emptyMap()
) : Parcelable {

    /**
     * A key present in the map wins over the default. For example, a map holding referral to false
     * makes isReferral false, while isFinance stays true.
     */
    private fun getBoolean(key: String, defaultValue: Boolean) = map[key] ?: defaultValue

    /** The "flag" payload as the server sent it (a tracked user property). */
    val flagValue: Map<String, Boolean> get() = map

    val isUpgradeModal: Boolean
        get() = getBoolean("upgradeModal", true)

    val isReferral: Boolean
        get() = getBoolean("referral", true)

    val isTimesheetKillHalfContested: Boolean
        get() = getBoolean("timesheetKillHalfContested", false)

    val isFinance: Boolean
        get() = getBoolean("finance", true)

    val isContract: Boolean
        get() = getBoolean("contract", true)

    val isCet: Boolean
        get() = getBoolean("cet", true)

    val isPayroll: Boolean
        get() = getBoolean("payroll", true)

    val isByPassChatBot: Boolean
        get() = getBoolean("byPassChatBot", false)

    val isAndroidGoogleAuth: Boolean
        get() = getBoolean("androidGoogleAuth", true)

    val isAndroidCamera: Boolean
        get() = getBoolean("androidCamera", true)

    val isInAppRating: Boolean
        get() = getBoolean("inAppRating", true)

    companion object {
        // Same as calling the constructor; no keys are checked or filtered.
        fun fromMap(map: Map<String, Boolean>): EnabledFeatures = EnabledFeatures(map)
    }
}
