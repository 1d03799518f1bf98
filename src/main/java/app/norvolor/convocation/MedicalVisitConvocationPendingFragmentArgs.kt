/*
 * Holds the pending-convocation page's hasCta flag and moves it to and from Android storage.
 * fromSavedStateHandle falls back to false when the key is absent and rejects a stored null.
 * toBundle writes the flag back under the same key, so the two round-trip.
 */
package app.norvolor.convocation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class MedicalVisitConvocationPendingFragmentArgs(
    val hasCta: Boolean,
) {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MedicalVisitConvocationPendingFragmentArgs {
            // An absent key is not an error; it means no CTA.
            if (!savedStateHandle.contains("hasCta")) {
                return MedicalVisitConvocationPendingFragmentArgs(false)
            }

            return MedicalVisitConvocationPendingFragmentArgs(
                savedStateHandle.get<Boolean>("hasCta")
                    ?: throw IllegalArgumentException("Argument \"hasCta\" of type boolean does not support null values"),
            )
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("hasCta", hasCta)
        return result
    }
}
