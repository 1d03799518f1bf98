/*
 * Rebuilds the navigation argument holding an appointment id from a SavedStateHandle, throwing
 * IllegalArgumentException when the key is absent or holds null.
 */
package app.dorneria

import androidx.lifecycle.SavedStateHandle

data class MedicalDocumentCaptureRedirectFragmentArgs(
    val appointmentId: String
) {

    companion object ArgsFactory {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MedicalDocumentCaptureRedirectFragmentArgs {
            // The key check runs before the read so that a missing argument and an explicit null
            // give different error messages.
            if (!savedStateHandle.contains("appointmentId")) {
                throw IllegalArgumentException("Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
            }
            val appointmentId = savedStateHandle.get<String>("appointmentId")
                ?: throw IllegalArgumentException("Argument \"appointmentId\" is marked as non-null but was passed a null value")
            return MedicalDocumentCaptureRedirectFragmentArgs(appointmentId)
        }

    }
}
