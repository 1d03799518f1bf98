/*
 * Carries the mission-home screen's single boolean argument and converts it to and from Android
 * state containers. fromSavedStateHandle reads the key when present and falls back to false when
 * absent, matching the constructor default. toBundle writes the same key back, so both sides must
 * keep the key string identical.
 */
package mission.home

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class MissionHomeFragmentArgs(
    val showFaceMatchContactSuccessDialog: Boolean = false
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MissionHomeFragmentArgs {
            val __showFaceMatchContactSuccessDialog : Boolean?
            if (savedStateHandle.contains("showFaceMatchContactSuccessDialog")) {
                __showFaceMatchContactSuccessDialog = savedStateHandle["showFaceMatchContactSuccessDialog"]
                // A key that is present but holds null is rejected rather than treated as false.
                if (__showFaceMatchContactSuccessDialog == null) {
                    throw IllegalArgumentException("Argument \"showFaceMatchContactSuccessDialog\" of type boolean does not support null values")
                }
            } else {
                __showFaceMatchContactSuccessDialog = false
            }
            return MissionHomeFragmentArgs(
                __showFaceMatchContactSuccessDialog
            )
        }
    }
    fun toBundle(): Bundle {
        return Bundle().apply {
            putBoolean("showFaceMatchContactSuccessDialog", this@MissionHomeFragmentArgs.showFaceMatchContactSuccessDialog)
        }
    }
}
