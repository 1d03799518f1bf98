package rqth

import app.core.rx.UseCase
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Saves whether the worker has the RQTH (disabled-worker) status, over the worker's server source.
 */
class SetRQTHUseCase(
    private val workerDataSource: WorkerDataSource,
) : UseCase<Boolean, Observable<Unit>> {
    override fun invoke(param: Boolean): Observable<Unit> = workerDataSource.setRqth(param).map { }
}
