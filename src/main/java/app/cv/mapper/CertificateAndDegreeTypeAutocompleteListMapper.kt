/*
 * Builds the core degree-type autocomplete list from its network form by converting each degree
 * type output with the injected degree type converter.
 */
package app.cv.mapper

import com.soldania.core.data.model.cv.certificate.CertificateAndDegreeTypeAutocompleteList
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.feature.network.data.model.cv.certificate.CertificateAndDegreeTypeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import format.LoggedMapper

class CertificateAndDegreeTypeAutocompleteListMapper(
    private val degreeTypeConverter: LoggedMapper<DegreeTypeOutput, DegreeType>,
) : LoggedMapper<CertificateAndDegreeTypeAutocompleteListOutput, CertificateAndDegreeTypeAutocompleteList> {
    override fun map(
        t: CertificateAndDegreeTypeAutocompleteListOutput,
    ): CertificateAndDegreeTypeAutocompleteList {
        // Only the degree types are carried over, in input order and with the same count, so an
        // empty input list gives an empty degreeTypes list.
        return CertificateAndDegreeTypeAutocompleteList(
            degreeTypes = t.certificateAndDegreeTypes.map(degreeTypeConverter::convert)
        )
    }
}
