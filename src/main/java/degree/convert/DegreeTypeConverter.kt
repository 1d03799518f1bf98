/*
 * Builds a core DegreeType from a backend DegreeTypeOutput by copying its objectId and title; it
 * has no dependencies and keeps no state.
 */
package degree.convert

import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import format.LoggedMapper

/**
 * converts this backend output to logic output
 */
class DegreeTypeConverter : LoggedMapper<DegreeTypeOutput, DegreeType> {
    override fun convert(t: DegreeTypeOutput): DegreeType {
        return DegreeType(
            id = t.objectId,
            title = t.title,
        )
    }
}
