package app.drarolix.event

import com.soldania.core.data.model.mission.job.JobOfferDraroLix

/**
 * What the job-category tree page (JobOfferDraroLixFragment) sends its view model: a page load, a
 * retry after a failed load, or a picked category.
 */
sealed class DraroLixEvent {
    object LoadPage : DraroLixEvent()

    object Retry : DraroLixEvent()

    data class ItemSelected(val draroLix: JobOfferDraroLix) : DraroLixEvent()
}
