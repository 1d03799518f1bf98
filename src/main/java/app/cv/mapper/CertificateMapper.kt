/*
 * Converts one network certificate into the core Certificate, handing its nested degree type to
 * the injected degree type converter.
 */
package app.cv.mapper

import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.feature.network.data.model.cv.certificate.CertificatOutput
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import format.LoggedMapper

class CertificateMapper(
    private val degreeTypeConverter: LoggedMapper<DegreeTypeOutput, DegreeType>,
) : LoggedMapper<CertificatOutput, Certificate> {
    override fun map(
        t: CertificatOutput,
    ): Certificate {

        // objectId becomes id; title and documentType are copied as they are, and type is the only
        // field that passes through another mapper.
        return Certificate(
            id = t.objectId,
            title = t.title,
            type = degreeTypeConverter.convert(t.type),
            documentType = t.documentType
        )
    }
}
