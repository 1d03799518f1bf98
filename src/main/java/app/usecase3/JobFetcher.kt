package app.usecase3

import app.contract.ExtendedBaseContract
import app.source.WorkerSource
import wr.k_2

/**
 * Use case that fetches a job through [WorkerSource].
 */
class JobFetcher(
    private val jobSource: WorkerSource
) : ExtendedBaseContract {
    /**
     * Passes param through unchanged; an empty id is not rejected here.
     */
    override fun fetchJob(param: String): k_2<Any> {
        return jobSource.fetchJob(param)
    }
}
