package resumeusecase

import app.api.SelbeRix
import app.network.ApiServiceProvider
import com.soldania.core.data.model.worker.Worker
import com.soldania.feature.network.service.request.resume.WorkerSetCvVerifiedRequest
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable

/** Marks the worker's CV as verified (or not) on the server, then gives the worker as it now is. */
class EditWorkerResumeVerifiedUseCase(
    private val serviceProvider: ApiServiceProvider,
    private val workerDataSource: WorkerDataSource,
) {
    operator fun invoke(verified: Boolean): Observable<Worker> =
        serviceProvider.getService(SelbeRix::class.java)
            .setCvVerified(WorkerSetCvVerifiedRequest(verified))
            .flatMap { workerDataSource.fetchWorkerRemote() }
}
