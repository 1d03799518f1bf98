/*
 * Copies a job suggestion's id and title into the domain type; unlike JobOfferSuggestion, it
 * carries no count.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobSuggestion
import com.soldania.feature.network.data.model.mission.job.JobSuggestionOutput
import format.LoggedMapper

/**
 * Converter for [JobSuggestionOutput] to [JobSuggestion].
 */
class JobSuggestionConverter :
    LoggedMapper<JobSuggestionOutput, JobSuggestion> {
    override fun format(t: JobSuggestionOutput): JobSuggestion {
        // Fields are passed positionally in constructor order.
        return JobSuggestion(
            t.objectId,
            t.title
        )
    }
}
