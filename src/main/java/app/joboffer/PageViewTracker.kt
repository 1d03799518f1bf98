/*
 * Consumer that forwards each JobOfferPage to JobOfferTracker.trackJobOfferPage, with the same
 * body as PageSelectionTracker.
 */
package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferPage
import com.soldania.feature.analytics.feature.JobOfferTracker
import io.reactivex.rxjava3.functions.Consumer

internal class PageViewTracker(
    private val tracker: JobOfferTracker
) : Consumer<JobOfferPage> {
    override fun accept(t: JobOfferPage) {
        tracker.trackJobOfferPage(t)
    }
}
