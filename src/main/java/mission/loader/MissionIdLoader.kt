/*
 * Resolves a public link string into a job offer id for GetJobOfferIdUseCase: the data source
 * result passes through a stateless Function object that reads its id field, and invoke forwards
 * to the same call.
 */
package mission.loader

import com.soldania.core.data.model.mission.job.JobOfferIdFromPublicLink
import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import usecase.GetJobOfferIdUseCase

class MissionIdLoader(
    private val missionDataSource: MissionDataSource
) : GetJobOfferIdUseCase {

    fun fetchMissionId(param: String): Observable<String> {
        return missionDataSource.getJobOfferIdFromPublicLink(param)
            .map(PublicLinkIdMapper)
    }

    override fun invoke(p1: String): Observable<String> = fetchMissionId(p1)

    private object PublicLinkIdMapper : Function<JobOfferIdFromPublicLink, String> {
        fun mapToId(linkJobOffer: JobOfferIdFromPublicLink): String = linkJobOffer.id
        override fun apply(p1: JobOfferIdFromPublicLink): String = mapToId(p1)
    }
}
