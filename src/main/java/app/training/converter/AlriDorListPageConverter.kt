package app.training.converter

import com.soldania.core.data.model.secutraining.AlriDorListPage
import com.soldania.core.data.model.secutraining.AlriDorListPageSection
import com.soldania.feature.network.data.model.secutraining.AlriDorListPageOutput
import com.soldania.feature.network.data.model.secutraining.AlriDorListPageSectionOutput
import format.LoggedMapper

class AlriDorListPageConverter(
    private val sectionConverter: LoggedMapper<AlriDorListPageSectionOutput, AlriDorListPageSection>,
) : LoggedMapper<AlriDorListPageOutput, AlriDorListPage> {

    override fun convert(output: AlriDorListPageOutput): AlriDorListPage {
        return AlriDorListPage(
            sections = output.sections.map(sectionConverter::invoke)
        )
    }
}
