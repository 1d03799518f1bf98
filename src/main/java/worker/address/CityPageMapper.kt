package worker.address

import com.soldania.core.data.model.worker.WorkerAddressAutocompletePage
import app.functional.k_2

object CityPageMapper : k_2<WorkerAddressAutocompletePage, List<Any>> {

    /**
     * Concatenates every section's content in order; no sections gives an empty list.
     */
    override fun apply(page: WorkerAddressAutocompletePage): List<Any> {
        val mapped = ArrayList<Any>()
        page.sections.forEach { section ->
            mapped.addAll(section.sectionContent)
        }
        return mapped
    }
}
