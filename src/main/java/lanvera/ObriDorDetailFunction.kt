/*
 * Sends the confirmation for one job offer id and maps whatever the data source emits to Unit, so
 * callers see only that it happened.
 */
package lanvera

import app.core.rx.UseCase
import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Confirms the job offer's location for the worker (MissionDataSource.setRelevancyLocation).
 */
class ObriDorDetailFunction(
    private val missionDataSource: MissionDataSource,
) : UseCase<ObriDorDetailFunction.Params, Observable<Unit>> {

    data class Params(val jobOfferId: String)

    override fun invoke(param: Params): Observable<Unit> =
        missionDataSource.setRelevancyLocation(param.jobOfferId).map { }
}
