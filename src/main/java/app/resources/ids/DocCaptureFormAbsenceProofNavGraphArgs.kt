/*
 * Carries the two optional arguments of the absence-proof document capture screen and moves them
 * into a Bundle and back out of a SavedStateHandle. toBundle writes the flow result under the key
 * "mireLiaFlowResult", not under its property name, and writes absenceId under "absenceId".
 * fromSavedStateHandle reads those same key strings, so the two sides must keep them identical. A
 * key absent from the handle yields a null argument.
 */
package app.resources.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

data class DocCaptureFormAbsenceProofNavGraphArgs(
    val docCaptureFlowResult: DocCaptureFlowResult? = null,
    val absenceId: String? = null,
) {
    fun toBundle(): Bundle {
        return Bundle().also { result ->
            if (Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
                // Parcelable is checked first, so a type implementing both interfaces is stored as
                // a Parcelable. If the type implements neither, no entry is written for the flow
                // result, even when the value is non-null.
                result.putParcelable(
                    "mireLiaFlowResult", this.docCaptureFlowResult as Parcelable?
                )
            } else if (java.io.Serializable::class.java
                    .isAssignableFrom(DocCaptureFlowResult::class.java)
            ) {
                result.putSerializable(
                    "mireLiaFlowResult", this.docCaptureFlowResult as Serializable?
                )
            }
            // A null absenceId is still stored under its key, so reading it back finds the key and
            // yields null.
            result.putString("absenceId", this.absenceId)
        }
    }

    companion object {
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle,
        ): DocCaptureFormAbsenceProofNavGraphArgs {
            val docCaptureFlowResult: DocCaptureFlowResult?
            if (savedStateHandle.contains("mireLiaFlowResult")) {
                // This throws only when the key is present, never for an absent key.
                if (!Parcelable::class.java
                        .isAssignableFrom(DocCaptureFlowResult::class.java) &&
                    !Serializable::class.java
                        .isAssignableFrom(DocCaptureFlowResult::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "" + DocCaptureFlowResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                docCaptureFlowResult = savedStateHandle["mireLiaFlowResult"]
            } else {
                docCaptureFlowResult = null
            }

            // absenceId is read only when its key is present and is otherwise null. Unlike the
            // flow result, it gets no type check.
            return DocCaptureFormAbsenceProofNavGraphArgs(
                docCaptureFlowResult,
                savedStateHandle.takeIf { "absenceId" in (it) }?.get("absenceId"),
            )
        }
    }
}
