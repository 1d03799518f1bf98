package app.drarolix.event

import com.soldania.core.data.model.mission.job.JobOfferJobTree

/**
 * What the job-category tree page (JobOfferJobTreeFragment) sends its view model: a page load, a
 * retry after a failed load, or a picked category.
 */
sealed class JobTreeEvent {
    object LoadPage : JobTreeEvent()

    object Retry : JobTreeEvent()

    data class ItemSelected(val jobTree: JobOfferJobTree) : JobTreeEvent()
}
