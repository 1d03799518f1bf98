/*
 * Maps a network certificate list into CertificateList, converting each certificate through the
 * injected converter and copying the degree type title unchanged.
 */
package app.cv.mapper

import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.CertificateList
import com.soldania.feature.network.data.model.cv.certificate.CertificatListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificatOutput
import format.LoggedMapper

class CertificateListOutputMapper(
    private val certificateConverter: LoggedMapper<CertificatOutput, Certificate>,
) : LoggedMapper<CertificatListOutput, CertificateList> {
    override fun map(
        t: CertificatListOutput,
    ): CertificateList {

        // choiceType is not passed here, so CertificateList uses the default its constructor
        // declares for that parameter.
        return CertificateList(
            certificates = t.certificats.map(certificateConverter::convert),
            degreeTypeTitle = t.degreeTypeTitle,
        )
    }
}
