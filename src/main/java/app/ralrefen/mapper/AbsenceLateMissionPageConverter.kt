/*
 * Converts the server's absence/delay mission page by passing each of its sections through the
 * injected section mapper, which in turn converts the cells.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.AbsenceLateMissionPage
import com.soldania.core.data.model.ralrefen.AbsenceLateMissionSection
import com.soldania.feature.network.data.model.ralrefen.AbsenceLateMissionPageOutput
import com.soldania.feature.network.data.model.ralrefen.AbsenceLateMissionSectionOutput
import format.LoggedMapper

internal class AbsenceLateMissionPageConverter(
    private val sectionConverter: LoggedMapper<AbsenceLateMissionSectionOutput, AbsenceLateMissionSection>
) : LoggedMapper<AbsenceLateMissionPageOutput, AbsenceLateMissionPage> {

    /**
     * Sections keep their server order, and an empty list gives a page with no sections.
     */
    override fun format(t: AbsenceLateMissionPageOutput): AbsenceLateMissionPage =
        AbsenceLateMissionPage(
            sections = t.sections.map { sectionConverter.invoke(it) }
        )
}
