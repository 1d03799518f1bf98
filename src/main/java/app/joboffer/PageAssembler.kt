/*
 * Builds the displayed JobOfferPage from a base list page, an optional extended page and a flag
 * that forces the save-search button.
 */
package app.joboffer

import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.data.model.mission.job.JobOfferPage
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import io.reactivex.rxjava3.functions.Function

internal object PageAssembler : Function<Triple<JobOfferListPage, Optional<JobOfferListExtendedPage>, Boolean>, JobOfferPage> {
    override fun apply(t: Triple<JobOfferListPage, Optional<JobOfferListExtendedPage>, Boolean>): JobOfferPage {
        val page = t.first
        val page2 = t.second.getOrNull()
        val shouldForceFab = t.third
        // A true flag replaces the page's own button status with FORCE_SAVE.
        val newFabStatus = if (shouldForceFab) FabStatus.FORCE_SAVE else page.saveSearchButtonStatus
        // Extended sections are appended after the base ones, and the counts total content items
        // across sections: base sections holding 3 and 2 items give 5, and with no extended page
        // the extended count is null and the fetched flag false.
        return JobOfferPage(
            page.filters,
            page.sections + (page2?.sections ?: emptyList()),
            page.sections.flatMap { it.content }.size,
            page2?.sections?.flatMap { it.content }?.size,
            page2 != null,
            page.bottomBloc,
            newFabStatus
        )
    }
}
