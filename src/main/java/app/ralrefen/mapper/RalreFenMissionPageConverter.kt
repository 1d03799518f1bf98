package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.RalreFenMissionPage
import com.soldania.core.data.model.ralrefen.RalreFenMissionSection
import com.soldania.feature.network.data.model.ralrefen.RalreFenMissionPageOutput
import com.soldania.feature.network.data.model.ralrefen.RalreFenMissionSectionOutput
import format.LoggedMapper

/**
 * Builds a mission page from its network output. Each section is handed to the injected section
 * converter, which in turn maps its cells.
 */
internal class RalreFenMissionPageConverter(
    private val sectionConverter: LoggedMapper<RalreFenMissionSectionOutput, RalreFenMissionSection>
) : LoggedMapper<RalreFenMissionPageOutput, RalreFenMissionPage> {

    override fun format(t: RalreFenMissionPageOutput): RalreFenMissionPage =
        RalreFenMissionPage(
            sections = t.sections.map { sectionConverter.invoke(it) }
        )
}
