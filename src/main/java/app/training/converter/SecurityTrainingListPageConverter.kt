/*
 * Maps a list page by converting each section in order through the injected section mapper.
 */
package app.training.converter

import com.soldania.core.data.model.secutraining.SecurityTrainingListPage
import com.soldania.core.data.model.secutraining.SecurityTrainingListPageSection
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListPageOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListPageSectionOutput
import format.LoggedMapper

class SecurityTrainingListPageConverter(
    private val sectionConverter: LoggedMapper<SecurityTrainingListPageSectionOutput, SecurityTrainingListPageSection>,
) : LoggedMapper<SecurityTrainingListPageOutput, SecurityTrainingListPage> {

    override fun convert(output: SecurityTrainingListPageOutput): SecurityTrainingListPage {
        // The sections keep their order; an empty section list yields an empty page, and any
        // section that throws fails the whole page.
        return SecurityTrainingListPage(
            sections = output.sections.map(sectionConverter::invoke)
        )
    }
}
