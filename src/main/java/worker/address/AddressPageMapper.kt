/*
 * Flattens an autocomplete page into one list by appending each section's content in section
 * order, so a page with no sections gives an empty list.
 */
package worker.address

import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage
import io.reactivex.rxjava3.functions.Function

object AddressPageMapper : Function<WorkerAddressAutocompletePage, List<Any>> {

    override fun apply(page: WorkerAddressAutocompletePage): List<Any> {
        val mapped = ArrayList<Any>()
        
        page.sections.forEach { section ->
            mapped.addAll(section.sectionContent)
        }

        return mapped
    }
}
