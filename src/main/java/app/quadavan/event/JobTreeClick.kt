package app.quadavan.event

import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree

/** A job picked on a category's detail page (JobOfferJobTreeDetailFragment). */
data class JobTreeClick(val tree: JobOfferJobDetailTree)
