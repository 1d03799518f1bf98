/*
 * Implements JobOfferNavigation by posting requests to a shared NavigationStream instead of
 * navigating directly. A search opens the job offer filter destination with the filter bundled as
 * fragment arguments. A job offer link is built by DeepLinkFactory from the id and the optional
 * source, then posted as a deep link request.
 */
package app.joboffers

import com.soldania.core.data.model.mission.job.JobOfferSearchFilter
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.joboffer.filter.JobOfferFilterFragmentArgs

class JobOfferNavigator(
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory
) : JobOfferNavigation {

    override fun navigateToJobOfferSearch(jobOfferSearchFilter: JobOfferSearchFilter) {
        val event = NavigationEvent.navGraph(
            JobOfferDestinations.jobOfferFilter,
            JobOfferFilterFragmentArgs(jobOfferSearchFilter).toBundle()
        )
        navigationStream.post(event)
    }

    override fun openJobOfferDeepLink(jobOfferId: String, source: String?) {
        val deepLink = deepLinkFactory.buildJobOfferLink(jobOfferId, source)
        navigationStream.postDeepLinkRequest(deepLink)
    }

}
