package app.training.converter

import com.soldania.core.data.model.secutraining.AlriDorListPageSection
import com.soldania.core.data.model.secutraining.AlriDorListAlriDor
import com.soldania.feature.network.data.model.secutraining.AlriDorListPageSectionOutput
import com.soldania.feature.network.data.model.secutraining.AlriDorListAlriDorOutput
import format.LoggedMapper

class AlriDorSectionConverter(
    private val trainingConverter: LoggedMapper<AlriDorListAlriDorOutput, AlriDorListAlriDor>,
) : LoggedMapper<AlriDorListPageSectionOutput, AlriDorListPageSection> {

    override fun convert(output: AlriDorListPageSectionOutput): AlriDorListPageSection {
        return AlriDorListPageSection(
            sectionTitle = output.sectionTitle,
            sectionContent = output.sectionContent.map(trainingConverter::invoke)
        )
    }
}
