package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.RalreFenMissionCell
import com.soldania.core.data.model.ralrefen.RalreFenMissionSection
import com.soldania.feature.network.data.model.ralrefen.RalreFenMissionCellOutput
import com.soldania.feature.network.data.model.ralrefen.RalreFenMissionSectionOutput
import format.LoggedMapper

/**
 * Maps one mission section. The title is copied as is, and each cell goes through the injected
 * cell converter.
 */
internal class RalreFenMissionSectionConverter(
    private val cellConverter: LoggedMapper<RalreFenMissionCellOutput, RalreFenMissionCell>
) : LoggedMapper<RalreFenMissionSectionOutput, RalreFenMissionSection> {

    override fun format(t: RalreFenMissionSectionOutput): RalreFenMissionSection =
        RalreFenMissionSection(
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map { cellConverter.invoke(it) }
        )
}
