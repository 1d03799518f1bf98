package com.soldania.core.data.model.system

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AbFeatures(
    val map: Map<String, Int> = emptyMap(),
) : Parcelable {

    /**
     * A missing key returns defaultValue; a present key is enabled only when its value is exactly
     * 1.
     */
    private fun readFlag(key: String, defaultValue: Boolean): Boolean {
        return map[key]?.isEnabledValue() ?: defaultValue
    }

    // A flag counts as enabled only when its value is 1
    private fun Int.isEnabledValue(): Boolean {
        return this == 1
    }

    val isEdfSupported: Boolean get() = readFlag("EDF_SUPPORT", false)

    /** The "abTesting" payload as the server sent it (a tracked user property). */
    val abTestingValue: Map<String, Int> get() = map
}
