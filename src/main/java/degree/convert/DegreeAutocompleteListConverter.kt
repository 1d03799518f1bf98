package degree.convert

import app.degrees.DegreeAutocompleteList
import com.soldania.feature.network.data.model.cv.degree.DegreeAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.degree.DegreeOutput
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.DegreeType
import format.LoggedMapper

/**
 * converts this backend output via further LoggedMappers
 */
class DegreeAutocompleteListConverter(
    private val degreeConverter: LoggedMapper<DegreeOutput, Degree>,
    private val degreeTypeConverter: LoggedMapper<DegreeTypeOutput, DegreeType>,
) : LoggedMapper<DegreeAutocompleteListOutput, DegreeAutocompleteList> {
    override fun convert(t: DegreeAutocompleteListOutput): DegreeAutocompleteList {
        // lists whose pointers are not populated are treated as empty
        val degrees = if (t.degrees.isEmpty() || t.degrees.first().data == null) {
            emptyList()
        } else {
            // Only the first entry's data is checked, so every later entry must also be
            // populated or the !! throws.
            t.degrees.map { degreeConverter(it.data!!) }
        }
        // The rule is the same as for degrees: an empty list or an unpopulated first entry gives
        // an empty list.
        val degreeTypes = if (t.degreeTypes.isEmpty() || t.degreeTypes.first().data == null) {
            emptyList()
        } else {
            t.degreeTypes.map { degreeTypeConverter(it.data!!) }
        }

        return DegreeAutocompleteList(
            degrees = degrees,
            degreeTypes = degreeTypes,
        )
    }
}
