/*
 * Copies one search history entry, made of its id, searched value and latest search date, into the
 * domain type without transforming any of them.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferSearchHistory
import com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferSearchHistoryOutput] to [JobOfferSearchHistory].
 */
class JobOfferSearchHistoryConverter :
    LoggedMapper<JobOfferSearchHistoryOutput, JobOfferSearchHistory> {
    override fun format(t: JobOfferSearchHistoryOutput): JobOfferSearchHistory {
        // The date is passed through as it is, with no parsing or formatting here.
        return JobOfferSearchHistory(
            t.objectId, t.value, t.latestSearchDate
        )
    }
}
