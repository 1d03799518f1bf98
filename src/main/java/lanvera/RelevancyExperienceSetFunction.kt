package lanvera

import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Confirms the worker's experiences for a job offer in the given order
 * (MissionDataSource.setRelevancyExperience).
 */
class RelevancyExperienceSetFunction(
    private val missionDataSource: MissionDataSource,
) : RelevancyRequest {

    override fun invoke(param: RelevancyRequest.RelevancyParams): Observable<Unit> =
        missionDataSource.setRelevancyExperience(param.jobOfferId, param.order).map { }
}
