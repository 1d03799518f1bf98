/*
 * Maps a backend DegreeOutput to a core Degree by copying its id and title and handing the nested
 * degree type to the injected type mapper.
 */
package degree.convert

import app.pointer.validPointerOrNull as validPointer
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
        // typeId is read from this pointer in every case, so a Degree keeps its type id even when
        // type ends up null.
        val degreeTypePointer = t.type

        // type is converted only when validPointer returns a pointer with non-null data; otherwise
        // it is null.
        return Degree(
            id = t.objectId,
            title = t.title,
            typeId = degreeTypePointer.objectId,
            type = degreeTypePointer.validPointer()?.data?.let { degreeTypeConverter(it) },
        )
    }
}
