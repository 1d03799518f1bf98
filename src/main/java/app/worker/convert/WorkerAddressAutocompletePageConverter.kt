/*
 * Converts an address autocomplete results page by mapping every section through an injected
 * section mapper, keeping the sections in the order received.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage
import com.soldania.core.data.model.worker.WorkerAddressAutocompleteSection
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompletePageOutput
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompleteSectionOutput
import format.LoggedMapper

class WorkerAddressAutocompletePageConverter(
    private val sectionConverter: LoggedMapper<WorkerAddressAutocompleteSectionOutput, WorkerAddressAutocompleteSection>
) : LoggedMapper<WorkerAddressAutocompletePageOutput, WorkerAddressAutocompletePage> {

    /**
     * An empty sections list gives a page with no sections. Each section's title and items are
     * left entirely to the injected mapper.
     */
    override fun convert(t: WorkerAddressAutocompletePageOutput): WorkerAddressAutocompletePage =
        WorkerAddressAutocompletePage(
            sections = t.sections.map(sectionConverter::apply)
        )
}
