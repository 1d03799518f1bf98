/*
 * Maps a JobOfferPage to whether its extended list has already been fetched.
 */
package app.joboffer

import com.soldania.core.data.model.mission.job.JobOfferPage
import io.reactivex.rxjava3.functions.Function

internal object PageFlagMapper : Function<JobOfferPage, Boolean> {
    override fun apply(t: JobOfferPage): Boolean {
        return t.hasFetchedExtendedList
    }
}
