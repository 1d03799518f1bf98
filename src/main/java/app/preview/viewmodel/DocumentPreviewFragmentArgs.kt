/*
 * Holds the arguments for a document preview screen and converts them to and from saved state.
 * toBundle writes each property under a key equal to its name, and fromSavedStateHandle reads
 * those same keys back. Only documentId is required; the other three properties become null when
 * their key is absent. Whether the document is stored as Parcelable or Serializable is decided by
 * a reflection check on Document's class.
 */
package app.preview.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.Document
import com.soldania.feature.preview.model.DocPreviewAction
import java.io.Serializable

data class DocumentPreviewFragmentArgs(
    val documentId: String,
    val document: Document?,
    val documentTitle: String?,
    val documentActions: Array<DocPreviewAction>?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("documentId", this.documentId)
        // The branch depends on which interface Document implements; if it implements neither, no
        // "document" key is written, and restoring then yields null.
        if (Parcelable::class.java.isAssignableFrom(Document::class.java)) {
            result.putParcelable("document", this.document as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Document::class.java)) {
            result.putSerializable("document", this.document as Serializable?)
        }
        result.putString("documentTitle", this.documentTitle)
        // The cast requires DocPreviewAction elements to be Parcelable; a null array is stored as
        // a null value under the key.
        result.putParcelableArray("documentActions", this.documentActions as Array<out Parcelable?>?)
        return result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentPreviewFragmentArgs {
            val document: Document?
            val documentTitle: String?
            val documentActions: Array<DocPreviewAction>?
            if (!savedStateHandle.contains("documentId")) {
                // A missing key and a key holding null each raise IllegalArgumentException, with
                // different messages.
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            } else {
                val documentId = savedStateHandle.get<String>("documentId")
                    ?: throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value")
                if (savedStateHandle.contains("document")) {
                    // The class check runs only when the key exists, so an unsupported Document
                    // type throws instead of silently returning null.
                    if (!Parcelable::class.java.isAssignableFrom(Document::class.java) && !Serializable::class.java.isAssignableFrom(
                            Document::class.java
                        )
                    ) {
                        throw UnsupportedOperationException(
                            "${Document::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    document = savedStateHandle.get<Document>("document")
                } else {
                    document = null
                }
                if (savedStateHandle.contains("documentTitle")) {
                    documentTitle = savedStateHandle.get<String>("documentTitle")
                } else {
                    documentTitle = null
                }

                if (savedStateHandle.contains("documentActions")) {
                    // The array is read back typed as Parcelable, so each element is cast; an
                    // element that is not a DocPreviewAction throws ClassCastException.
                    val parcelables = savedStateHandle.get<Array<Parcelable>>("documentActions")
                    if (parcelables != null) {
                        documentActions = parcelables.map { it as DocPreviewAction }.toTypedArray()
                    } else {
                        documentActions = null
                    }
                } else {
                    documentActions = null
                }
                return DocumentPreviewFragmentArgs(documentId, document, documentTitle, documentActions)
            }
        }
    }
}
