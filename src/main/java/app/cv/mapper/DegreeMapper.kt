/*
 * Reshapes an already mapped core Certificate into a Degree, with no network model involved.
 */
package app.cv.mapper

import com.soldania.core.data.model.cv.certificate.Certificate
import com.soldania.core.data.model.cv.degree.Degree
import format.LoggedMapper

class DegreeMapper : LoggedMapper<Certificate, Degree> {
    override fun map(
        t: Certificate,
    ): Degree {

        // typeId and type are read from the same type object, so they always agree.
        return Degree(
            id = t.id,
            title = t.title,
            typeId = t.type.id,
            type = t.type
        )
    }
}
