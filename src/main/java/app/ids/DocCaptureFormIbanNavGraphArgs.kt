/*
 * Reads the IBAN form graph's argument, the capture flow result stored under "mireLiaFlowResult",
 * from a SavedStateHandle; a handle without that key gives a null result rather than an error.
 */
package app.ids

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

data class DocCaptureFormIbanNavGraphArgs(
    val docCaptureFlowResult: DocCaptureFlowResult?
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureFormIbanNavGraphArgs {
            return DocCaptureFormIbanNavGraphArgs(
                docCaptureFlowResult = if (savedStateHandle.contains("mireLiaFlowResult")) {
                    // Only a DocCaptureFlowResult type that is neither Parcelable nor Serializable
                    // reaches the throw, and then it throws whether or not a value is stored.
                    when {
                        Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ||
                                Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                            savedStateHandle["mireLiaFlowResult"]
                        else -> throw UnsupportedOperationException("${DocCaptureFlowResult::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else null
            )
        }
    }
}
