package autocomplete

import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.feature.autocomplete.AutocompleteFlowData

/**
 * Where the job-category tree's picks lead: a category or a job ends the browsing with it as the
 * result, a category's jobs open its detail page to pick one.
 */
interface JobTreeNavigator {
    fun openJobTree(payload: JobOfferJobTree, data: AutocompleteFlowData?)

    fun openJobTree(payload: JobOfferJobDetailTree, data: AutocompleteFlowData?)

    fun openJobTreeChildren(jobDetails: List<JobOfferJobDetailTree>, data: AutocompleteFlowData?)
}
