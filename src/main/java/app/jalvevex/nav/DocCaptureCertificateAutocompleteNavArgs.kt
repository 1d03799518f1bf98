/*
 * Carries the certificate autocomplete screen's two optional arguments, a doc-capture flow result
 * and a worker certificate, into a Bundle and back out of a SavedStateHandle, using the same two
 * keys in both directions. For each argument the type is checked at runtime for Parcelable or
 * Serializable to choose how it is stored, and an absent key reads back as null.
 */
package app.jalvevex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

public data class DocCaptureCertificateAutocompleteNavArgs(
  val docCaptureFlowResult: DocCaptureFlowResult? = null,
  val workerCertificate: WorkerCertificate? = null,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tried first, so a type that implements both is stored as Parcelable; a null
    // value is still put under the key, as null.
    if (Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
      result.putParcelable("mireLiaFlowResult", this.docCaptureFlowResult as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
      result.putSerializable("mireLiaFlowResult", this.docCaptureFlowResult as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(WorkerCertificate::class.java)) {
      result.putParcelable("workerCertificate", this.workerCertificate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WorkerCertificate::class.java)) {
      result.putSerializable("workerCertificate", this.workerCertificate as Serializable?)
    }
    return result
  }

  public companion object ArgsFactory {
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DocCaptureCertificateAutocompleteNavArgs {
      val __flowResult : DocCaptureFlowResult?
      if (savedStateHandle.contains("mireLiaFlowResult")) {
        if (!Parcelable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java) &&
            !Serializable::class.java.isAssignableFrom(DocCaptureFlowResult::class.java)) {
          throw UnsupportedOperationException(DocCaptureFlowResult::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __flowResult = savedStateHandle.get<Any>("mireLiaFlowResult") as DocCaptureFlowResult?
      } else {
        __flowResult = null
      }
      val __certificate : WorkerCertificate?
      if (savedStateHandle.contains("workerCertificate")) {
        if (!Parcelable::class.java.isAssignableFrom(WorkerCertificate::class.java) &&
            !Serializable::class.java.isAssignableFrom(WorkerCertificate::class.java)) {
          throw UnsupportedOperationException(WorkerCertificate::class.java.name +" must implement Parcelable or Serializable or must be an Enum.")
        }
        __certificate = savedStateHandle.get<Any>("workerCertificate") as WorkerCertificate?
      } else {
        __certificate = null
      }
      // Arguments absent from the handle end up null here, matching the constructor's defaults.
      return DocCaptureCertificateAutocompleteNavArgs(__flowResult, __certificate)
    }
  }
}
