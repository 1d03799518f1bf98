/*
 * Declares navigation to the job offer search filter screen and to a job offer deep link.
 */
package app.joboffers

import com.soldania.core.data.model.mission.job.JobOfferSearchFilter

interface JobOfferNavigation {
    fun navigateToJobOfferSearch(jobOfferSearchFilter: JobOfferSearchFilter)
    fun openJobOfferDeepLink(jobOfferId: String, source: String?)

}
