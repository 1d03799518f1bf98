/*
 * Carries one boolean argument, cameFromSubscribe (default false), reading it from a
 * SavedStateHandle and writing it to a Bundle under the same key.
 */
package app.valletec

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class CetFragmentArgs(
    val cameFromSubscribe: Boolean = false
) {


    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): app.valletec.CetFragmentArgs {

            @Suppress("NAME_SHADOWING") val __cameFromSubscribe : Boolean?
            if (savedStateHandle.contains("cameFromSubscribe")) {
                __cameFromSubscribe = savedStateHandle["cameFromSubscribe"]
                // A key that is present but holds null throws instead of defaulting to false.
                if (__cameFromSubscribe == null) {
                    throw IllegalArgumentException("Argument \"cameFromSubscribe\" of type boolean does not support null values")
                }
            } else {
                // An absent key takes the same false as the constructor default.
                __cameFromSubscribe = false
            }
            return app.valletec.CetFragmentArgs(__cameFromSubscribe)
        }
    }

    /**
     * Uses the key fromSavedStateHandle reads, so the value survives a round trip.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("cameFromSubscribe", cameFromSubscribe)
        return result
    }
}
