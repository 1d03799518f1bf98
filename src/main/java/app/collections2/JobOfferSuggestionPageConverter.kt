/*
 * Converts a suggestion page by mapping each suggestion output through the injected suggestion
 * mapper, so the page's suggestions keep their count and order.
 */
package app.collections2

import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.core.data.model.mission.job.JobOfferSuggestionPage
import com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionPageOutput
import format.LoggedMapper

/**
 * Converter for [JobOfferSuggestionPageOutput] to [JobOfferSuggestionPage].
 */
class JobOfferSuggestionPageConverter(private val suggestionConverter: LoggedMapper<JobOfferSuggestionOutput, JobOfferSuggestion>) :
    LoggedMapper<JobOfferSuggestionPageOutput, JobOfferSuggestionPage> {
    override fun format(t: JobOfferSuggestionPageOutput): JobOfferSuggestionPage {
        // An empty suggestions list produces a page with no suggestions.
        return JobOfferSuggestionPage(t.suggestions.map(suggestionConverter))
    }
}
