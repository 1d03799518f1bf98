package usecase

import com.soldania.core.data.model.worker.Worker
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Gives the worker's profile: asked again from the server when [invoke]'s forceRefresh is set,
 * else the stored one (asked for once when none is stored).
 */
class GetWorkerProfileUseCase @Inject constructor(
    private val workerDataSource: WorkerDataSource,
) {
    operator fun invoke(forceRefresh: Boolean): Observable<Worker> =
        (if (forceRefresh) workerDataSource.fetchWorkerRemote() else workerDataSource.getWorkerObservable())
            .subscribeOn(Schedulers.io())
}
