/*
 * Converts one autocomplete section by copying its title and mapping each suggestion in it through
 * an injected mapper.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.WorkerAddressAutocomplete
import com.soldania.core.data.model.worker.WorkerAddressAutocompleteSection
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompleteOutput
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompleteSectionOutput
import format.LoggedMapper

/**
 * Despite its name, this mapper converts individual address suggestions, not whole sections.
 */
class WorkerAddressAutocompleteSectionConverter(
    private val sectionConverter: LoggedMapper<WorkerAddressAutocompleteOutput, WorkerAddressAutocomplete>
) : LoggedMapper<WorkerAddressAutocompleteSectionOutput, WorkerAddressAutocompleteSection> {

    /**
     * Suggestions keep their received order, and an empty sectionContent gives a titled section
     * with no items.
     */
    override fun convert(t: WorkerAddressAutocompleteSectionOutput): WorkerAddressAutocompleteSection =
        WorkerAddressAutocompleteSection(
            sectionContent = t.sectionContent.map(sectionConverter::apply),
            sectionTitle = t.sectionTitle
        )
}
