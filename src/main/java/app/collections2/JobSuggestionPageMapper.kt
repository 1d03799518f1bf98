package app.collections2

import com.soldania.core.data.model.mission.job.JobSuggestion
import com.soldania.core.data.model.mission.job.JobSuggestionPage
import com.soldania.feature.network.data.model.mission.job.JobSuggestionOutput
import com.soldania.feature.network.data.model.mission.job.JobSuggestionPageOutput
import format.LoggedMapper

/**
 * Maps a [JobSuggestionPageOutput] to a [JobSuggestionPage], converting each suggestion
 * with [suggestionConverter].
 */
class JobSuggestionPageMapper(private val suggestionConverter: LoggedMapper<JobSuggestionOutput, JobSuggestion>) :
    LoggedMapper<JobSuggestionPageOutput, JobSuggestionPage> {
    
    /**
     * Each suggestion goes through suggestionConverter in order, so the page keeps the same count
     * and order as the output; an empty list gives an empty page.
     */
    override fun format(t: JobSuggestionPageOutput): JobSuggestionPage {
        // Access nested collection property
        val suggestions = t.suggestions
        
        // Convert nested objects using injected converter
        val mapped = suggestions.map { suggestionConverter(it) }
        
        return JobSuggestionPage(mapped)
    }
}
