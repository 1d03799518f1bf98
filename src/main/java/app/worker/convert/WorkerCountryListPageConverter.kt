/*
 * Converts a country list page by mapping each section through the injected section mapper,
 * keeping the sections in their received order.
 */
package app.worker.convert

import com.soldania.core.data.model.worker.WorkerCountryListPage
import com.soldania.core.data.model.worker.WorkerCountryListSection
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListSectionOutput
import format.LoggedMapper

class WorkerCountryListPageConverter(
    private val converter: LoggedMapper<WorkerCountryListSectionOutput, WorkerCountryListSection>,
) : LoggedMapper<WorkerCountryListPageOutput, WorkerCountryListPage> {

    /**
     * An empty sections list gives an empty page, and any exception from a section mapping aborts
     * the whole page.
     */
    override fun convert(t: WorkerCountryListPageOutput): WorkerCountryListPage = WorkerCountryListPage(
        sections = t.sections.map { section -> converter.apply(section) }
    )
}
