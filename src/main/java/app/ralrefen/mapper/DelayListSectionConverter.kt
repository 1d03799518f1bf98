/*
 * Converts a delay section by passing each network cell through the injected cell mapper, keeping
 * the cells in order.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.DelayListCell
import com.soldania.core.data.model.ralrefen.DelayListSection
import com.soldania.feature.network.data.model.ralrefen.DelayListCellOutput
import com.soldania.feature.network.data.model.ralrefen.DelayListSectionOutput
import format.LoggedMapper

internal class DelayListSectionConverter(
    private val cellConverter: LoggedMapper<DelayListCellOutput, DelayListCell>
) : LoggedMapper<DelayListSectionOutput, DelayListSection> {

    override fun format(t: DelayListSectionOutput): DelayListSection =
        DelayListSection(
            sectionContent = t.sectionContent.map { cellConverter.invoke(it) }
        )
}
