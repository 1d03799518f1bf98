package app.domain

import app.core.rx.UseCase
import datasource.MissionDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * The job-category tree's page (JobOfferJobTreePage): the one the data source keeps, fetched again
 * when it is missing or a week old.
 */
class GetJobOfferJobTreePageUseCase(
    private val missionDataSource: MissionDataSource
) : UseCase<Unit, Observable<*>> {
    override fun invoke(param: Unit): Observable<*> = missionDataSource.getJobTreePageOrFetch()
}
