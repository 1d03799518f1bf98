package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.RalreFenMissionCell
import com.soldania.feature.network.data.model.ralrefen.RalreFenMissionCellOutput
import format.LoggedMapper

internal class RalreFenMissionCellConverter :
    LoggedMapper<RalreFenMissionCellOutput, RalreFenMissionCell> {

    /**
     * Copies id, title and subtitle one-to-one. No field is checked, trimmed or defaulted here.
     */
    override fun format(t: RalreFenMissionCellOutput): RalreFenMissionCell =
        RalreFenMissionCell(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle
        )
}
