/*
 * Copies a job offer suggestion, made of its id, title and count, into the domain type with no
 * nested conversion.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferSuggestionOutput] to [JobOfferSuggestion].
 */
class JobOfferSuggestionConverter :
    LoggedMapper<JobOfferSuggestionOutput, JobOfferSuggestion> {
    override fun format(t: JobOfferSuggestionOutput): JobOfferSuggestion {
        // The count is passed through unchanged; no range check happens here.
        return JobOfferSuggestion(
            t.objectId,
            t.title,
            t.count
        )
    }
}
