/*
 * Carries the optional absence id between screens, written to a Bundle and read back from a
 * SavedStateHandle under the same key.
 */
package app.absence

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class AbsenceMedicalShowcaseFragmentArgs(val absenceId: String?) {

    fun toBundle(): Bundle {
        return Bundle().also {
            it.putString("absenceId", absenceId)
        }
    }

    companion object Factory {
        fun fromSavedState(savedStateHandle: SavedStateHandle): AbsenceMedicalShowcaseFragmentArgs {
            // A missing key gives null rather than failing.
            val absenceId = if (savedStateHandle.contains("absenceId")) {
                savedStateHandle.get<String?>("absenceId")
            } else {
                null
            }
            return AbsenceMedicalShowcaseFragmentArgs(absenceId)
        }
    }
}
