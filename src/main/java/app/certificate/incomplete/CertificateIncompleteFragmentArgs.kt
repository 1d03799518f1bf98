/*
 * Packs and unpacks the optional worker certificate handed to the incomplete-certificate screen
 * under the key workerCertificate. toBundle writes it for navigation, and fromSavedStateHandle
 * reads it back for the view model.
 */
package app.certificate.incomplete

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import java.io.Serializable

data class CertificateIncompleteFragmentArgs(
    val workerCertificate: WorkerCertificate?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The type check picks the Bundle method; if WorkerCertificate implemented neither
        // interface, the key would be left out entirely.
        if (Parcelable::class.java.isAssignableFrom(
                WorkerCertificate::class.java
            )
        ) {
            // A null certificate is still written, so the key is present with a null value.
            result.putParcelable(
                "workerCertificate", this.workerCertificate
            )
        } else if (Serializable::class.java.isAssignableFrom(
                WorkerCertificate::class.java
            )
        ) {
            result.putSerializable(
                "workerCertificate", this.workerCertificate as Serializable?
            )
        }
        return result
    }

    companion object {
        /**
         * A missing key yields null rather than an error, while a present key on an unsupported
         * type throws.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CertificateIncompleteFragmentArgs {
            val __workerCertificate: WorkerCertificate?
            if (savedStateHandle.contains("workerCertificate")) {
                if (Parcelable::class.java.isAssignableFrom(WorkerCertificate::class.java) ||
                    Serializable::class.java.isAssignableFrom(WorkerCertificate::class.java)
                ) {
                    // A stored null passes the nullable cast and becomes a null certificate.
                    __workerCertificate =
                        savedStateHandle["workerCertificate"] as WorkerCertificate?
                } else {
                    throw UnsupportedOperationException(
                        WorkerCertificate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __workerCertificate = null
            }
            return CertificateIncompleteFragmentArgs(
                workerCertificate = __workerCertificate
            )
        }
    }
}
