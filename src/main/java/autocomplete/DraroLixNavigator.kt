package autocomplete

import com.soldania.core.data.model.mission.job.JobOfferDraroLix
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.feature.autocomplete.AutocompleteFlowData

/**
 * Where the job-category tree's picks lead: a category or a job ends the browsing with it as the
 * result, a category's jobs open its detail page to pick one.
 */
interface DraroLixNavigator {
    fun openDraroLix(payload: JobOfferDraroLix, data: AutocompleteFlowData?)

    fun openDraroLix(payload: JobOfferJobDetailTree, data: AutocompleteFlowData?)

    fun openDraroLixChildren(jobDetails: List<JobOfferJobDetailTree>, data: AutocompleteFlowData?)
}
