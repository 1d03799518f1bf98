/*
 * Carries the vital form graph's arguments, the capture flow result under "mireLiaFlowResult" and
 * a document id under "documentId", into a Bundle and back out of a SavedStateHandle. Either one
 * may be null.
 */
package app.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

/**
 * Both fields default to null, so args built with no values still write documentId as a null
 * entry, and reading that bundle back gives both fields null.
 */
data class DocCaptureFormVitalNavGraphArgs(
    val docCaptureFlowResult: DocCaptureFlowResult? = null,
    val documentId: String? = null
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        when {
            Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                bundle.putParcelable("mireLiaFlowResult", docCaptureFlowResult)
            Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                bundle.putSerializable("mireLiaFlowResult", docCaptureFlowResult as Serializable?)
        }
        bundle.putString("documentId", documentId)
        return bundle
    }

    companion object {
        /**
         * The type check runs only after contains succeeds, so a handle without the flow key never
         * throws, whatever DocCaptureFlowResult implements.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureFormVitalNavGraphArgs {
            return DocCaptureFormVitalNavGraphArgs(
                docCaptureFlowResult = if (savedStateHandle.contains("mireLiaFlowResult")) {
                    when {
                        Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ||
                                Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                            savedStateHandle["mireLiaFlowResult"]
                        else -> throw UnsupportedOperationException("${DocCaptureFlowResult::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null,
                documentId = if (savedStateHandle.contains("documentId")) {
                    savedStateHandle["documentId"]
                } else null
            )
        }
    }
}
