package degree.convert

import app.pointer.validPointer
import com.soldania.core.data.model.cv.degree.Degree
import com.soldania.core.data.model.cv.degree.DegreeType
import com.soldania.feature.network.data.model.cv.degree.DegreeOutput
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput
import format.LoggedMapper

/**
 * converts this backend output via further LoggedMappers
 */
class DegreeConverter(
    private val degreeTypeConverter: LoggedMapper<DegreeTypeOutput, DegreeType>,
) : LoggedMapper<DegreeOutput, Degree> {

    override fun convert(t: DegreeOutput): Degree {
        // degreeTypeId always comes from the pointer. degreeType stays null unless the pointer is
        // valid and carries data.
        val degreeTypePointer = t.degreeType()

        return Degree(
            id = t.id(),
            title = t.title(),
            degreeTypeId = degreeTypePointer.objectId,
            degreeType = degreeTypePointer.validPointer()?.data?.let { degreeTypeConverter(it) },
        )
    }
}
