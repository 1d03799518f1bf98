package app.workers2

import wr.k_2

class WorkerStatusUseCase constructor(
    private val workerDataSource: WorkerDataSource,
) : SelbeRixService<Boolean, k_2<WorkerData>> {

    fun loadWorkerData(background: Boolean): k_2<WorkerData> =
        workerDataSource.fetchWorkerData(
            background = background
        )

    /**
     * params is the background flag passed on to fetchWorkerData.
     */
    override fun invoke(params: Boolean): k_2<WorkerData> {
        return loadWorkerData(params)
    }
}
