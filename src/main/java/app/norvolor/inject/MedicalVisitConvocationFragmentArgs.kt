/*
 * Carries one required appointment id between a Bundle and a SavedStateHandle, both under the key
 * "appointmentId". toBundle writes the id, and fromSavedStateHandle reads it back, throwing
 * IllegalArgumentException when the key is missing or its value is null.
 */
package app.norvolor.inject

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class MedicalVisitConvocationFragmentArgs(
  val appointmentId: String
) {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("appointmentId", this.appointmentId)
    return result
  }

  companion object Factory {

    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MedicalVisitConvocationFragmentArgs {
      if (!savedStateHandle.contains("appointmentId")) {
        throw IllegalArgumentException(
            "Required argument \"appointmentId\" is missing and does not have an android:defaultValue")
      }
      val appointmentId = savedStateHandle.get<String>("appointmentId")
      // A key that is present but holds null passes the contains check, so it is caught here.
      if (appointmentId == null) {
        throw IllegalArgumentException(
            "Argument \"appointmentId\" is marked as non-null but was passed a null value")
      }
      return MedicalVisitConvocationFragmentArgs(appointmentId)
    }
  }
}
