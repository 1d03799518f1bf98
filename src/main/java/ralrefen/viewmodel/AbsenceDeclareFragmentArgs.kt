/*
 * Carries the optional shiftId and companyName arguments. It writes them to a Bundle and reads
 * them back from a SavedStateHandle under the same string keys.
 */
package ralrefen.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class AbsenceDeclareFragmentArgs(
    val shiftId: String?,
    val companyName: String?
) {
    fun toBundle(): Bundle {
        val it = Bundle()
        it.putString("shiftId", shiftId)
        it.putString("companyName", companyName)
        return it
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AbsenceDeclareFragmentArgs {
            // A missing key yields null, the same as a stored null, so either argument may be
            // absent.
            val shiftId = if (savedStateHandle.contains("shiftId"))
                savedStateHandle.get<String>("shiftId")
            else
                null
            val companyName = if (savedStateHandle.contains("companyName"))
                savedStateHandle.get<String>("companyName")
            else
                null
            return AbsenceDeclareFragmentArgs(shiftId, companyName)
        }
    }
}
