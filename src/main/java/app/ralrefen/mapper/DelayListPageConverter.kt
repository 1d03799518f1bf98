/*
 * Builds the domain delay page by mapping each network section, in order, through the injected
 * section mapper. Unlike the absence page it has no bloc, so sections are its only content.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.DelayListPage
import com.soldania.core.data.model.ralrefen.DelayListSection
import com.soldania.feature.network.data.model.ralrefen.DelayListPageOutput
import com.soldania.feature.network.data.model.ralrefen.DelayListSectionOutput
import format.LoggedMapper

internal class DelayListPageConverter(
    private val sectionConverter: LoggedMapper<DelayListSectionOutput, DelayListSection>
) : LoggedMapper<DelayListPageOutput, DelayListPage> {

    override fun format(t: DelayListPageOutput): DelayListPage =
        DelayListPage(
            sections = t.sections.map { sectionConverter.invoke(it) }
        )
}
