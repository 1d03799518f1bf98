package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferSuggestionOutput] to [JobOfferSuggestion].
 */
class JobOfferSuggestionConverter :
    LoggedMapper<JobOfferSuggestionOutput, JobOfferSuggestion> {
    override fun toDomain(t: JobOfferSuggestionOutput): JobOfferSuggestion {
        // count is copied unchanged; nothing checks that it is positive.
        return JobOfferSuggestion(
            t.id,
            t.title,
            t.count
        )
    }
}
