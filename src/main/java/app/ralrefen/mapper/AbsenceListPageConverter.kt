/*
 * Builds the domain absence page by sending each section through the injected section mapper and
 * the optional bloc through the bloc mapper. This class only assembles the results of those two
 * mappers.
 */
package app.ralrefen.mapper

import com.soldania.core.data.model.ralrefen.AbsenceListPage
import com.soldania.core.data.model.ralrefen.AbsenceListSection
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.network.data.model.ralrefen.AbsenceListPageOutput
import com.soldania.feature.network.data.model.ralrefen.AbsenceListSectionOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper

internal class AbsenceListPageConverter(
    private val sectionConverter: LoggedMapper<AbsenceListSectionOutput, AbsenceListSection>,
    private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>
) : LoggedMapper<AbsenceListPageOutput, AbsenceListPage> {

    override fun format(t: AbsenceListPageOutput): AbsenceListPage =
        AbsenceListPage(
            sections = t.sections.map { sectionConverter.invoke(it) },
            bloc = t.bloc?.let { blocInfoConverter.invoke(it) }
        )
}
