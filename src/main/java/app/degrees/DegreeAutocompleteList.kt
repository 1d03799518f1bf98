/*
 * Bundles degree names and degree types into one value, with data-class equality and copy.
 */
package app.degrees

import com.soldania.core.data.model.cv.degree.Degree as DegreeName
import com.soldania.core.data.model.cv.degree.DegreeType

data class DegreeAutocompleteList(
    val degrees: List<DegreeName>,
    val degreeTypes: List<DegreeType>,
)
