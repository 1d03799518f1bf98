/*
 * Builds the search history page by converting every history entry through the injected entry
 * mapper, keeping the entries in the order the output lists them.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferSearchHistory
import com.soldania.core.data.model.mission.job.JobOfferSearchHistoryPage
import com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryPageOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferSearchHistoryPageOutput] to [JobOfferSearchHistoryPage].
 */
class JobOfferSearchHistoryPageConverter(private val searchHistoryConverter: LoggedMapper<JobOfferSearchHistoryOutput, JobOfferSearchHistory>) :
    LoggedMapper<JobOfferSearchHistoryPageOutput, JobOfferSearchHistoryPage> {
    override fun format(t: JobOfferSearchHistoryPageOutput): JobOfferSearchHistoryPage {
        // An empty history list yields an empty page rather than null, and a failure in any
        // entry's conversion propagates so that no page is returned.
        return JobOfferSearchHistoryPage(t.history.map(searchHistoryConverter))
    }
}
