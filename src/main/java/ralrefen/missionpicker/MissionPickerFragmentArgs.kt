/*
 * Carries the mission picker's single cameFromAbsence flag between a SavedStateHandle and a
 * Bundle, both under the key "cameFromAbsence".
 */
package ralrefen.missionpicker

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class MissionPickerFragmentArgs(
    val cameFromAbsence: Boolean
) {

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MissionPickerFragmentArgs {
            val cameFromAbsence: Boolean?
            if (savedStateHandle.contains("cameFromAbsence")) {
                cameFromAbsence = savedStateHandle["cameFromAbsence"]
                if (cameFromAbsence == null) {
                    throw IllegalArgumentException("Argument \"cameFromAbsence\" of type boolean does not support null values")
                }
            } else {
                cameFromAbsence = false
            }
            return MissionPickerFragmentArgs(
                cameFromAbsence = cameFromAbsence
            )
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // Written under the same key that fromSavedStateHandle reads, so the flag survives a round
        // trip.
        result.putBoolean("cameFromAbsence", this.cameFromAbsence)
        return result
    }
}
