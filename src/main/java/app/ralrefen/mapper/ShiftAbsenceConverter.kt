package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.ShiftAbsence
import com.soldania.feature.network.data.model.ralrefen.ShiftAbsenceOutput
import format.LoggedMapper

internal class ShiftAbsenceConverter :
    LoggedMapper<ShiftAbsenceOutput, ShiftAbsence> {

    override fun toModel(t: ShiftAbsenceOutput): ShiftAbsence =
        ShiftAbsence(
            shiftId = t.id,
            shiftStartServerDate = t.startDate,
            shiftEndServerDate = t.endDate
        )
}
