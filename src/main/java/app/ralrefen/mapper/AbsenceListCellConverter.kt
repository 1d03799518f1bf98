/*
 * Turns one network absence cell into the domain cell, renaming objectId to id and parsing the
 * status and flow strings into enums.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.core.data.model.ralrefen.ShiftAbsenceJustificationFlow
import com.soldania.feature.network.data.model.ralrefen.AbsenceListCellOutput
import format.LoggedMapper

internal class AbsenceListCellConverter :
    LoggedMapper<AbsenceListCellOutput, AbsenceListCell> {

    override fun format(t: AbsenceListCellOutput): AbsenceListCell =
        AbsenceListCell(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle,
            status = AbsenceListCell.AbsenceListStatus.valueOf(t.status),
            flow = ShiftAbsenceJustificationFlow.valueOf(t.justificationFlow)
        )
}
