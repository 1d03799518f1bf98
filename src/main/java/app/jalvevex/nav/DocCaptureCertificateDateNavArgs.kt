/*
 * Carries the certificate date screen's optional arguments, a doc-capture flow result, a worker
 * certificate and a list of certificates, into a Bundle and back out of a SavedStateHandle under
 * matching keys. The first two are stored as Parcelable or Serializable after a runtime type
 * check, as for the autocomplete screen's arguments; the list is always stored as a Parcelable
 * array and rebuilt element by element when read. Any absent key reads back as null.
 */
package app.jalvevex.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.document.DocCaptureFlowResult
import java.io.Serializable

public data class DocCaptureCertificateDateNavArgs(
  val docCaptureFlowResult: DocCaptureFlowResult? = null,
  val workerCertificate: WorkerCertificate? = null,
  val certificateList: Array<Certificate>? = null,
) {
  public fun toBundle(): Bundle {
    val result = Bundle()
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
    // putParcelableArray accepts an Array<Certificate> only because Certificate is Parcelable, so
    // no runtime check is needed here; a null list is put under the key as null.
    result.putParcelableArray("certificateList", this.certificateList)
    return result
  }

  public companion object ArgsFactory {
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        DocCaptureCertificateDateNavArgs {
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
      val __certificates : Array<Certificate>?
      if (savedStateHandle.contains("certificateList")) {
        // run with return@run lets the val be assigned exactly once on each path: the converted
        // array when the stored value is non-null, null otherwise.
        kotlin.run {
          val array = savedStateHandle.get<Any>("certificateList") as Array<Parcelable>?
          if (array != null) {
            // The array read back may be typed Parcelable[] rather than Certificate[], so each
            // element is cast and a new typed array is built; an element that is not a Certificate
            // throws ClassCastException.
            val converted= array.map {
              it as Certificate
            }.toTypedArray()
            __certificates = converted
            return@run
          }
          __certificates = null
        }
      } else {
        __certificates = null
      }
      return DocCaptureCertificateDateNavArgs(__flowResult, __certificate, __certificates)
    }
  }
}
