package app.certificate.analytics

import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.tech.TrackerProperty.CtaSource

/**
 * The certificate screens' analytics events; CertificateAnalytics sends them through the usage
 * tracker.
 */
interface CertificateTracker {
    fun trackCtaSourceClick(source: CtaSource)
    fun trackCertificateListView()
    fun trackAutocompleteCellClick(index: Int, value: String, keyword: String)
    fun trackIncompleteCtaClick()
    fun trackDocumentTypeClick(documentTypes: List<String>)
    fun trackPropertyStatuses(propertiesToVerify: List<WorkerCertificate.Property>)
    fun trackFileUploadResult()
    fun trackDateCtaClick()
    fun trackDocumentTypeView()
    fun trackCertificatesView()
    fun trackCertificateNumberClick(number: Int)
    fun trackAutocompleteView()
}
