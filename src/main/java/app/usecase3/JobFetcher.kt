package app.usecase3

import app.contract.ExtendedBaseContract
import app.source.WorkerSource
import io.reactivex.rxjava3.core.Observable

/**
 * Use case that fetches a job through [WorkerSource].
 */
class JobFetcher(
    private val jobSource: WorkerSource
) : ExtendedBaseContract {
    /**
     * Passes param through unchanged; an empty id is not rejected here.
     */
    override fun fetchJob(param: String): Observable<Any> {
        return jobSource.fetchJob(param)
    }
}
