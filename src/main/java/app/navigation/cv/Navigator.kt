package app.navigation.cv

import app.jalvevex.nav.DocCaptureCertificateDateNavArgs
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.navigation.NavigationEvent

/** The certificate screens' navigation; [CertificateNavigator] routes it. */
interface Navigator {
    fun back(): NavigationEvent
    fun openPayslipHome()
    fun showAddDegreeSuccess(showSuccessModal: Boolean)
    fun openCertificate(certificate: Certificate)
    fun openWorkerCertificate(workerCertificate: WorkerCertificate)
    fun openCertificateDate(args: DocCaptureCertificateDateNavArgs)
    fun finishDocCapture(result: DocCaptureFlowResult?)
    fun openCertificateAutocomplete(certificateType: DegreeType)

    /** The destination that a flow started from the certificate screens returns to. */
    fun currentDestination(): Int
}
