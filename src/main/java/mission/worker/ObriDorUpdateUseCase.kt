/*
 * Adapts MissionWorkerDataSource to RelevancyRequest: each call updates using the params'
 * jobOfferId and order, and returns the data source's Observable as it is.
 */
package mission.worker

import data.mission.MissionWorkerDataSource
import lanvera.RelevancyRequest
import io.reactivex.rxjava3.core.Observable

class ObriDorUpdateUseCase(
    private val obriDorDataSource: MissionWorkerDataSource,
) : RelevancyRequest {
    override fun invoke(param: RelevancyRequest.RelevancyParams): Observable<out Any?> {
        return obriDorDataSource.update(
            param.jobOfferId,
            param.order
        )
    }
}
