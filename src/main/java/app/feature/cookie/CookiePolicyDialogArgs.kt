/*
 * Carries the dialog's one flag between a navigation Bundle and a SavedStateHandle under the key
 * "fromAuthPolicy". toBundle writes the same key that fromSavedStateHandle reads, so the value
 * round-trips.
 */
package app.feature.cookie

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class CookiePolicyDialogArgs(
    val fromAuthPolicy: Boolean,
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CookiePolicyDialogArgs {
            val __fromAuthPolicy : Boolean?
            if (savedStateHandle.contains("fromAuthPolicy")) {
                __fromAuthPolicy = savedStateHandle["fromAuthPolicy"]
                if (__fromAuthPolicy == null) {
                    throw IllegalArgumentException("Argument \"fromAuthPolicy\" of type boolean does not support null values")
                }
            } else {
                __fromAuthPolicy = false
            }
            return CookiePolicyDialogArgs(__fromAuthPolicy)
        }
    }
    fun toBundle(): Bundle {
            val result = Bundle()
        result.putBoolean("fromAuthPolicy", this.fromAuthPolicy)
                return result
    }
}
