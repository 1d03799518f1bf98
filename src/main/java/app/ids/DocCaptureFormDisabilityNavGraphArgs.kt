/*
 * Reads the disability form graph's one argument, the capture flow's result, back out of a
 * SavedStateHandle under the key "mireLiaFlowResult"; a handle without that key gives a null
 * result, and nothing here writes the argument.
 */
package app.ids

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

data class DocCaptureFormDisabilityNavGraphArgs(
    val docCaptureFlowResult: DocCaptureFlowResult?
) {
    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureFormDisabilityNavGraphArgs {
            return DocCaptureFormDisabilityNavGraphArgs(
                docCaptureFlowResult = if (savedStateHandle.contains("mireLiaFlowResult")) {
                    // The check is on the class, not on the stored value, so every call takes the
                    // same branch; a key that is present but holds null also gives a null result.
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
