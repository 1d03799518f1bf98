/*
 * Does the same flattening as AddressPageMapper for city pages: each section's content is appended
 * in order, and a page with no sections gives an empty list.
 */
package worker.address

import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage
import io.reactivex.rxjava3.functions.Function

object CityPageMapper : Function<WorkerAddressAutocompletePage, List<Any>> {

    override fun apply(page: WorkerAddressAutocompletePage): List<Any> {
        val mapped = ArrayList<Any>()
        page.sections.forEach { section ->
            mapped.addAll(section.sectionContent)
        }
        return mapped
    }
}
