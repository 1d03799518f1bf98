/*
 * Builds a core WorkerCertificate from its network form: the attached document and the certificate
 * go through their injected converters, the status is looked up by enum name, and the properties
 * to verify are matched against Property values.
 */
package app.cv.mapper

import app.pointer.validPointerOrNull
import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.document.Document
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificatOutput
import com.soldania.feature.network.data.model.cv.certificate.WorkerCertificatOutput
import format.LoggedMapper

class WorkerCertificateMapper(
    private val documentConverter: LoggedMapper<DocumentOutput, Document>,
    private val certificateConverter: LoggedMapper<CertificatOutput, Certificate>,
) : LoggedMapper<WorkerCertificatOutput, WorkerCertificate> {
    override fun map(
        t: WorkerCertificatOutput,
    ): WorkerCertificate {

        // Status.valueOf throws IllegalArgumentException for a name with no matching constant,
        // whereas toVerifyStatus entries with no matching Property value are dropped by
        // mapNotNull, and a repeated entry yields the same Property twice.
        return WorkerCertificate(
            id = t.objectId,
            document = t.document?.let {
                // The document stays null when the output has none, when validPointerOrNull
                // returns null, or when the pointer's data is null.
                it.validPointerOrNull()?.data?.let(documentConverter::apply)
            },
            date = t.date,
            certificate = certificateConverter.convert(t.certificat),
            status = WorkerCertificate.Status.valueOf(t.status),
            propertiesToVerify = t.toVerifyStatus.mapNotNull
            { item -> WorkerCertificate.Property.entries.firstOrNull { it.value == item } }
        )
    }
}
