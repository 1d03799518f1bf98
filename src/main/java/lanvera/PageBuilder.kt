package lanvera

import app.core.rx.UseCase
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's experiences as they stand against a job offer, with their status and order
 * (MissionDataSource.getRelevancyExperience).
 */
class PageBuilder(
    private val missionDataSource: MissionDataSource,
) : UseCase<PageBuilder.PageScope, Observable<WorkerApplicationRelevancyExperiencePage>> {

    data class PageScope(val jobOfferId: String)

    override fun invoke(param: PageScope): Observable<WorkerApplicationRelevancyExperiencePage> =
        missionDataSource.getRelevancyExperience(param.jobOfferId).cast(WorkerApplicationRelevancyExperiencePage::class.java)
}
