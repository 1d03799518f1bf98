/*
 * A closed set of certificate screen actions: two plain clicks, and a toggle carrying the
 * certificate and its new checked state.
 */
package certificate

import com.soldania.core.data.model.cv.certificate.Certificate

sealed interface CertificateAction {
    data object CtaClick : CertificateAction
    data object RetryLoadClick : CertificateAction
    data class CertificateToggle(
        val certificate: Certificate,
        val isChecked: Boolean,
    ) : CertificateAction
}
