package lanvera

import app.core.rx.UseCase
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation
import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Loads where the worker stands against a job offer's area: its city and whether the worker's home
 * is inside it (MissionDataSource.getRelevancyLocation).
 */
class ObriDorQueryFunction(
    private val missionDataSource: MissionDataSource,
) : UseCase<ObriDorQueryFunction.Params, Observable<WorkerApplicationRelevancyLocation>> {

    data class Params(val jobOfferId: String)

    override fun invoke(param: Params): Observable<WorkerApplicationRelevancyLocation> =
        missionDataSource.getRelevancyLocation(param.jobOfferId).cast(WorkerApplicationRelevancyLocation::class.java)
}
