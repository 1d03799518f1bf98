/*
 * Converts a country list section by copying its title and mapping each country in it through an
 * injected country mapper.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.data.model.worker.WorkerCountryListSection
import com.soldania.feature.network.data.model.worker.WorkerCountryListSectionOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryOutput
import format.LoggedMapper

class WorkerCountryListSectionConverter(
    private val converter: LoggedMapper<WorkerCountryOutput, WorkerCountry>,
) : LoggedMapper<WorkerCountryListSectionOutput, WorkerCountryListSection> {

    /**
     * Countries keep their received order, and an empty sectionContent gives a titled section with
     * no countries.
     */
    override fun convert(t: WorkerCountryListSectionOutput): WorkerCountryListSection = WorkerCountryListSection(
        sectionTitle = t.sectionTitle,
        sectionContent = t.sectionContent.map { country -> converter.apply(country) }
    )
}
