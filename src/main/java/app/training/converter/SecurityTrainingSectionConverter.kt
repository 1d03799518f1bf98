/*
 * Maps one page section, keeping its title and converting each entry through the injected
 * list-entry mapper.
 */
package app.training.converter

import com.soldania.core.data.model.secutraining.SecurityTrainingListPageSection
import com.soldania.core.data.model.secutraining.SecurityTrainingListSecurityTraining
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListPageSectionOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListSecurityTrainingOutput
import format.LoggedMapper

class SecurityTrainingSectionConverter(
    private val trainingConverter: LoggedMapper<SecurityTrainingListSecurityTrainingOutput, SecurityTrainingListSecurityTraining>,
) : LoggedMapper<SecurityTrainingListPageSectionOutput, SecurityTrainingListPageSection> {

    override fun convert(output: SecurityTrainingListPageSectionOutput): SecurityTrainingListPageSection {
        // Entries keep their order and an empty content list yields an empty section; a throwing
        // entry, such as one with an unknown status, fails the section.
        return SecurityTrainingListPageSection(
            sectionTitle = output.sectionTitle,
            sectionContent = output.sectionContent.map(trainingConverter::invoke)
        )
    }
}
