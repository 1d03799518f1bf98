/*
 * Turns certificate-screen requests into navigation posted on a shared NavigationStream: some
 * methods post deep-link requests built by DeepLinkFactory, others post NavigationEvents naming a
 * destination id with a Bundle of arguments. Certificates pass through the converter first, so the
 * degree-entry link is built from a Degree. The document-capture helper is taken from a Provider
 * only when a result is finished.
 */
package app.navigation.cv

import app.jalvevex.nav.DocCaptureCertificateDateNavArgs
import com.soldania.R
import app.melnenor.DocCaptureFlowHelper
import javax.inject.Provider as ValueProvider
import certificate.autocomplete.CertificateDocumentTypeAutocompleteArgs
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import format.LoggedMapper

class CertificateNavigator(
    private val converter: LoggedMapper<Certificate, Degree>,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
    private val docCaptureFlowHelper: ValueProvider<DocCaptureFlowHelper>
) : Navigator {

    override fun currentDestination(): Int = R.id.certificateHome

    /**
     * Always targets certificateHome with the same false flag, whatever screen is current.
     */
    override fun back(): NavigationEvent {
        return NavigationEvent.back(R.id.certificateHome, false)
    }

    override fun openPayslipHome() {
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildPayslipHome())
    }

    /**
     * Posts one destination list: first the two back events combined by reduce (certificateHome
     * with false, then certificateGraph with true), then the deep link to the success modal, whose
     * builder receives showSuccessModal.
     */
    override fun showAddDegreeSuccess(showSuccessModal: Boolean) {
        navigationStream.postEvent(
            NavigationEvent.destinationList(
                NavigationEvent.reduce(
                    NavigationEvent.Back(R.id.certificateHome, false),
                    NavigationEvent.Back(R.id.certificateGraph, true)
                ),
                NavigationEvent.deepLink(
                    deepLinkFactory.buildAddDegreeSuccessModal(showSuccessModal).build()
                )
            )
        )
    }

    override fun openCertificate(certificate: Certificate) {
        // The deep link carries the Degree produced by the converter, not the Certificate given
        // here.
        navigationStream.postDeepLinkRequest(
            deepLinkFactory.buildDegreeEntry(converter.invoke(certificate))
        )
    }

    override fun openWorkerCertificate(workerCertificate: WorkerCertificate) {
        navigationStream.postDeepLinkRequest(deepLinkFactory.buildCertificateEntry(workerCertificate))
    }

    override fun openCertificateDate(args: DocCaptureCertificateDateNavArgs) {
        // The args reach the certificateDate destination as the Bundle returned by toBundle.
        navigationStream.postEvent(NavigationEvent.navGraph(R.id.certificateDate, args.toBundle()))
    }

    /**
     * The helper is fetched at call time; a null result finishes no flow.
     */
    override fun finishDocCapture(result: DocCaptureFlowResult?) {
        result?.let { docCaptureFlowHelper.get().finishFlow(it) }
    }

    override fun openCertificateAutocomplete(certificateType: DegreeType) {
        // The chosen DegreeType is wrapped in autocomplete args and passed on as a Bundle.
        navigationStream.postEvent(
            NavigationEvent.navGraph(
                R.id.certificateDocumentTypeAutocomplete,
                CertificateDocumentTypeAutocompleteArgs(certificateType).toBundle()
            )
        )
    }
}
