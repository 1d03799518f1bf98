/*
 * Adapts MissionWorkerDataSource to RelevancyQuery: each call fetches by the params' id and
 * returns the data source's Observable as it is.
 */
package mission.worker

import data.mission.MissionWorkerDataSource
import lanvera.RelevancyQuery
import io.reactivex.rxjava3.core.Observable

class ObriDorFetchUseCase(
    private val obriDorDataSource: MissionWorkerDataSource,
) : RelevancyQuery {
    override fun invoke(param: RelevancyQuery.QueryParams): Observable<out Any?> {
        return obriDorDataSource.fetch(param.id)
    }
}
