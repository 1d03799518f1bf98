/*
 * Holds the navigation arguments of the medical visit capture form: an optional
 * DocCaptureFlowResult and an optional appointment id. toBundle writes them to a Bundle, and
 * fromSavedStateHandle reads them back under the same two keys. How the flow result is stored is
 * chosen at runtime by whether DocCaptureFlowResult implements Parcelable or Serializable.
 */
package app.mireLia

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

data class DocCaptureFormMedicalVisitArgs(
    val docCaptureFlowResult: DocCaptureFlowResult? = null,
    val appointmentId: String? = null,
) {

    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first. If neither type matches, the flow result is left out while
        // the appointment id is still written.
        if (Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
            result.putParcelable(DOC_CAPTURE_FLOW_RESULT, docCaptureFlowResult as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
            result.putSerializable(DOC_CAPTURE_FLOW_RESULT, docCaptureFlowResult as Serializable?)
        }
        // A null appointmentId still puts the key, holding null; reading it back gives null either
        // way.
        result.putString(APPOINTMENT_ID, appointmentId)
        return result
    }

    override fun toString(): String =
        "MireLiaFormNorvoLorNavGraphArgs(mireLiaFlowResult=$docCaptureFlowResult, appointmentId=$appointmentId)"

    companion object {
        private const val DOC_CAPTURE_FLOW_RESULT: String = "mireLiaFlowResult"

        private const val APPOINTMENT_ID: String = "appointmentId"

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureFormMedicalVisitArgs =
            DocCaptureFormMedicalVisitArgs(
                if (savedStateHandle.contains(DOC_CAPTURE_FLOW_RESULT)) {
                    when {
                        Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) || Serializable::class.java.isAssignableFrom(
                            DocCaptureFlowResult::class.java
                        ) -> {
                            // The stored value is read with its type inferred as
                            // DocCaptureFlowResult? from the constructor parameter.
                            savedStateHandle[DOC_CAPTURE_FLOW_RESULT]
                        }

                        else -> throw UnsupportedOperationException(
                            "${DocCaptureFlowResult::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else null,
                appointmentId = if (savedStateHandle.contains(APPOINTMENT_ID)) savedStateHandle[APPOINTMENT_ID] else null,
            )
    }
}
