/*
 * Reads the request page's only argument, shiftId, from a SavedStateHandle. A missing key and a
 * stored null both throw IllegalArgumentException.
 */
package app.norvolor

import androidx.lifecycle.SavedStateHandle

data class MedicalVisitRequestFragmentArgs(
    val shiftId: String
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MedicalVisitRequestFragmentArgs {
            if (!savedStateHandle.contains("shiftId")) {
                throw IllegalArgumentException("Required argument \"shiftId\" is missing and does not have an android:defaultValue")
            }
            // A present key holding null yields null here, so the elvis branch throws the
            // null-value message.
            val shiftId = savedStateHandle.get<String>("shiftId")
                ?: throw IllegalArgumentException("Argument \"shiftId\" is marked as non-null but was passed a null value")
            return MedicalVisitRequestFragmentArgs(shiftId)
        }
    }

}
