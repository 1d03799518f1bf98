/*
 * Holds the capture and its current flow as navigation arguments for the capture graph: toBundle
 * writes both into a Bundle and fromSavedStateHandle reads them back. Each side picks the
 * Parcelable or Serializable call by checking the class at runtime. The reader is stricter than
 * the writer: toBundle accepts a null flow, but fromSavedStateHandle throws
 * IllegalArgumentException when either value is absent or null.
 */
package app.fentenor

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureFlow
import java.io.Serializable

/**
 * Arguments for the DocCapture navigation flow
 */
data class DocCaptureNavGraphArgs(
    val docCapture: DocCapture,
    val flow: DocCaptureFlow?,
) {
    /**
     * Keys "mireLia" and "flow" must match those read in fromSavedStateHandle. Throws
     * UnsupportedOperationException when a type is neither Parcelable nor Serializable.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a class that is both is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(DocCapture::class.java)) {
            __result.putParcelable("mireLia", this.docCapture as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocCapture::class.java)) {
            __result.putSerializable("mireLia", this.docCapture as Serializable)
        } else {
            throw UnsupportedOperationException(DocCapture::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null flow is still stored, so the "flow" key exists and the reader fails only on its
        // null value.
        if (Parcelable::class.java.isAssignableFrom(DocCaptureFlow::class.java)) {
            __result.putParcelable("flow", this.flow as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DocCaptureFlow::class.java)) {
            __result.putSerializable("flow", this.flow as Serializable?)
        } else {
            throw UnsupportedOperationException(DocCaptureFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocCaptureNavGraphArgs {
            val __key = "mireLia"
            // A missing key and a key holding null are told apart, and each gives its own
            // IllegalArgumentException message.
            if (!savedStateHandle.contains(__key)) {
                throw IllegalArgumentException("Required argument \"mireLia\" is missing and does not have an android:defaultValue")
            }
            // This class check comes before the read, so an unsupported class fails with
            // UnsupportedOperationException whatever the handle holds.
            if (!Parcelable::class.java.isAssignableFrom(DocCapture::class.java) && !Serializable::class.java.isAssignableFrom(
                    DocCapture::class.java,
                )
            ) {
                throw UnsupportedOperationException(DocCapture::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val docCapture: DocCapture? = savedStateHandle[__key]
            if (docCapture == null) {
                throw IllegalArgumentException("Argument \"mireLia\" is marked as non-null but was passed a null value")
            }
            val __key2 = "flow"
            if (!savedStateHandle.contains(__key2)) {
                throw IllegalArgumentException("Required argument \"flow\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(DocCaptureFlow::class.java) && !Serializable::class.java.isAssignableFrom(
                    DocCaptureFlow::class.java,
                )
            ) {
                throw UnsupportedOperationException(DocCaptureFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val flow: DocCaptureFlow? = savedStateHandle[__key2]
            if (flow == null) {
                throw IllegalArgumentException("Argument \"flow\" is marked as non-null but was passed a null value")
            }
            return DocCaptureNavGraphArgs(
                docCapture = docCapture,
                flow = flow,
            )
        }
    }
}
