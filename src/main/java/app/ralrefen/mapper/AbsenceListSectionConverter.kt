/*
 * Converts an absence section by running each cell through the injected cell mapper, keeping the
 * cells in order.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.AbsenceListCell
import com.soldania.core.data.model.ralrefen.AbsenceListSection
import com.soldania.feature.network.data.model.ralrefen.AbsenceListCellOutput
import com.soldania.feature.network.data.model.ralrefen.AbsenceListSectionOutput
import format.LoggedMapper

internal class AbsenceListSectionConverter(
    private val cellConverter: LoggedMapper<AbsenceListCellOutput, AbsenceListCell>
) : LoggedMapper<AbsenceListSectionOutput, AbsenceListSection> {

    override fun format(t: AbsenceListSectionOutput): AbsenceListSection =
        AbsenceListSection(
            sectionContent = t.sectionContent.map { cellConverter.invoke(it) }
        )
}
