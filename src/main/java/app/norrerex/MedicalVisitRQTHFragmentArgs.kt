/*
 * Holds the RQTH page's navigation arguments and moves them to and from Android storage. toBundle
 * writes both values under their own names. fromSavedStateHandle reads them back, requires shiftId
 * and falls back to false for hasDocument.
 */
package app.norrerex

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

data class MedicalVisitRQTHFragmentArgs(
  val shiftId: String,
  val hasDocument: Boolean
) {
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("shiftId", this.shiftId)
    __result.putBoolean("hasDocument", this.hasDocument)
    return __result
  }

  companion object {
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MedicalVisitRQTHFragmentArgs {
      val __shiftId : String?
      if (savedStateHandle.contains("shiftId")) {
        // A key that is present but holds null fails with a different message than a missing key
        // does.
        __shiftId = savedStateHandle["shiftId"]
        if (__shiftId == null) {
          throw IllegalArgumentException("Argument \"shiftId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"shiftId\" is missing and does not have an android:defaultValue")
      }
      val __hasDocument : Boolean?
      if (savedStateHandle.contains("hasDocument")) {
        __hasDocument = savedStateHandle["hasDocument"]
        if (__hasDocument == null) {
          throw IllegalArgumentException("Argument \"hasDocument\" of type boolean does not support null values")
        }
      } else {
        // An absent hasDocument is not an error; the page then acts as if there is no document.
        __hasDocument = false
      }
      return MedicalVisitRQTHFragmentArgs(__shiftId, __hasDocument)
    }
  }
}
