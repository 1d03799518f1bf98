package badge

import com.soldania.R
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.cv.certificate.WorkerCertificate

/** The badge icon of a certificate's status: one for those to verify, one for invalid ones. */
fun badgeIcon(status: WorkerCertificate.Status): ImageData? = when (status) {
    WorkerCertificate.Status.TO_VERIFY -> ImageData.fromResourceId(R.drawable.home_ds_status_warning)
    WorkerCertificate.Status.INVALID -> ImageData.fromResourceId(R.drawable.home_ds_status_error)
    else -> null
}
