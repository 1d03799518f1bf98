/*
 * Copies a network delay cell into the domain cell field by field, with objectId becoming id and
 * no status or flow to parse.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.DelayListCell
import com.soldania.feature.network.data.model.ralrefen.DelayListCellOutput
import format.LoggedMapper

internal class DelayListCellConverter :
    LoggedMapper<DelayListCellOutput, DelayListCell> {

    override fun format(t: DelayListCellOutput): DelayListCell =
        DelayListCell(
            id = t.objectId,
            title = t.title,
            subtitle = t.subtitle
        )
}
