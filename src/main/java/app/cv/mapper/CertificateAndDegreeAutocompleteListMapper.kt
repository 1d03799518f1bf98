/*
 * Turns a network autocomplete response for certificates and degrees into the core
 * CertificateList, passing each entry through the injected certificate converter and keeping the
 * input order.
 */
package app.cv.mapper

import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.certificate.CertificateList
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.certificate.CertificatOutput
import format.LoggedMapper

class CertificateAndDegreeAutocompleteListMapper(
    private val certificateConverter: LoggedMapper<CertificatOutput, Certificate>,
) : LoggedMapper<CertificateAndDegreeAutocompleteListOutput, CertificateList> {
    override fun map(
        t: CertificateAndDegreeAutocompleteListOutput,
    ): CertificateList {

        // ChoiceType.valueOf needs choiceType to match a constant name exactly, case included, and
        // throws IllegalArgumentException otherwise; degreeTypeTitle is not read from the input.
        return CertificateList(
            certificates = t.certificatesAndDegrees.map(certificateConverter::convert),
            degreeTypeTitle = "",
            choiceType = CertificateList.ChoiceType.valueOf(t.choiceType)
        )
    }
}
