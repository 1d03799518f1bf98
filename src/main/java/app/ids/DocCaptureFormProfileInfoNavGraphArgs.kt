/*
 * Carries the profile info form graph's arguments into a Bundle and back out of a
 * SavedStateHandle. The capture flow result goes under "mireLiaFlowResult" and a document id under
 * "documentId", and each field is null when its key is absent.
 */
package app.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

/**
 * Unlike the ID and vital args, neither field has a default, so callers must pass both, even when
 * one is null.
 */
data class DocCaptureFormProfileInfoNavGraphArgs(
    val docCaptureFlowResult: DocCaptureFlowResult?,
    val documentId: String?
) {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        when {
            // Parcelable takes priority over Serializable. If neither matches, nothing is put
            // under "mireLiaFlowResult" and reading it later finds no key.
            Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                bundle.putParcelable("mireLiaFlowResult", docCaptureFlowResult)
            Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) ->
                bundle.putSerializable("mireLiaFlowResult", docCaptureFlowResult as Serializable?)
        }
        // putString accepts null, so a null id still round-trips to a null documentId.
        bundle.putString("documentId", documentId)
        return bundle
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureFormProfileInfoNavGraphArgs {
            // Each key is read on its own: a handle holding only "documentId" gives a null flow
            // result with that id, and an empty handle gives two nulls without throwing.
            return DocCaptureFormProfileInfoNavGraphArgs(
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
