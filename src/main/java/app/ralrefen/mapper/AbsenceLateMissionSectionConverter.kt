/*
 * Converts one mission section. The title is copied, and each cell goes through the injected cell
 * mapper, just as the page converter passes each section through its section mapper.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.AbsenceLateMissionCell
import com.soldania.core.data.model.ralrefen.AbsenceLateMissionSection
import com.soldania.feature.network.data.model.ralrefen.AbsenceLateMissionCellOutput
import com.soldania.feature.network.data.model.ralrefen.AbsenceLateMissionSectionOutput
import format.LoggedMapper

internal class AbsenceLateMissionSectionConverter(
    private val cellConverter: LoggedMapper<AbsenceLateMissionCellOutput, AbsenceLateMissionCell>
) : LoggedMapper<AbsenceLateMissionSectionOutput, AbsenceLateMissionSection> {

    /**
     * Cells keep their order, and a section with no cells stays empty.
     */
    override fun format(t: AbsenceLateMissionSectionOutput): AbsenceLateMissionSection =
        AbsenceLateMissionSection(
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { cellConverter.invoke(it) }
        )
}
