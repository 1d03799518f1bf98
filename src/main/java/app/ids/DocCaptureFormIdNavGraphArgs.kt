/*
 * Carries the ID form graph's two optional arguments, the capture flow result and a document id,
 * into a Bundle and back out of a SavedStateHandle under the same two keys. A round trip through
 * both sides gives back equal args.
 */
package app.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

data class DocCaptureFormIdNavGraphArgs(
    val docCaptureFlowResult: DocCaptureFlowResult? = null,
    val documentId: String? = null
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // The flow result goes in under the same key that fromSavedStateHandle looks for;
        // Parcelable is tried first, so a type that is both takes the parcelable route.
        when {
            Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                bundle.putParcelable("mireLiaFlowResult", docCaptureFlowResult)
            Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                bundle.putSerializable("mireLiaFlowResult", docCaptureFlowResult as Serializable?)
        }
        // A null documentId is still stored as a key with a null value, so on read
        // contains("documentId") is true and documentId comes back null, just as when the key is
        // absent.
        bundle.putString("documentId", documentId)
        return bundle
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureFormIdNavGraphArgs {
            return DocCaptureFormIdNavGraphArgs(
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
