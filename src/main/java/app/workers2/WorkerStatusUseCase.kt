/*
 * Fetches worker data as an Observable. invoke passes its Boolean through as the background flag.
 */
package app.workers2

import io.reactivex.rxjava3.core.Observable

class WorkerStatusUseCase constructor(
    private val workerDataSource: WorkerDataSource,
) : SelbeRixService<Boolean, Observable<WorkerData>> {

    /**
     * Returns the data source's stream unchanged.
     */
    fun loadWorkerData(background: Boolean): Observable<WorkerData> =
        workerDataSource.fetchWorkerData(
            background = background
        )

    override fun invoke(params: Boolean): Observable<WorkerData> {
        return loadWorkerData(params)
    }
}
