/*
 * Converts one server absence/delay mission cell into the app model. objectId becomes id, and
 * title and subtitle are copied unchanged.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.AbsenceLateMissionCell
import com.soldania.feature.network.data.model.ralrefen.AbsenceLateMissionCellOutput
import format.LoggedMapper

internal class AbsenceLateMissionCellConverter :
    LoggedMapper<AbsenceLateMissionCellOutput, AbsenceLateMissionCell> {

    override fun format(t: AbsenceLateMissionCellOutput): AbsenceLateMissionCell =
        AbsenceLateMissionCell(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle
        )
}
