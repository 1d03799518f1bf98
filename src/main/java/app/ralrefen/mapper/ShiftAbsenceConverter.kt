/*
 * Copies a network shift absence into the domain model, with objectId as id and the start and end
 * dates passed through as they are.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.ShiftAbsence
import com.soldania.feature.network.data.model.ralrefen.ShiftAbsenceOutput
import format.LoggedMapper

internal class ShiftAbsenceConverter :
    LoggedMapper<ShiftAbsenceOutput, ShiftAbsence> {

    override fun format(t: ShiftAbsenceOutput): ShiftAbsence =
        ShiftAbsence(
            id = t.objectId,
            startDate = t.startDate,
            endDate = t.endDate
        )
}
