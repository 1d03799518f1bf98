/*
 * Attaches the base page and a force-save flag to the optional extended page, producing the triple
 * PageAssembler consumes.
 */
package app.joboffer

import com.soldania.core.data.model.FabStatus
import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

internal class PageStateCombiner(
    private val page: JobOfferListPage,
    private val query: JobOfferSearchQuery
) : Function<Optional<JobOfferListExtendedPage>, Triple<JobOfferListPage, Optional<JobOfferListExtendedPage>, Boolean>> {
    override fun apply(t: Optional<JobOfferListExtendedPage>): Triple<JobOfferListPage, Optional<JobOfferListExtendedPage>, Boolean> {
        // The flag is true only when the page reports CAN_SAVE and the query's registerAlert is
        // exactly true; a null registerAlert counts as false.
        return Triple(page, t, page.saveSearchButtonStatus == FabStatus.CAN_SAVE && query.registerAlert == true)
    }
}
