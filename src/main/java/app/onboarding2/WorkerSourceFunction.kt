/*
 * Gets the worker by delegating to the worker data source, ignoring the Unit parameter.
 */
package app.onboarding2

import datasource.WorkerDataSource
import usecase.GetWorkerUseCase

class WorkerSourceFunction(private val workerSource: WorkerDataSource) : GetWorkerUseCase {
    override fun invoke(param: Unit) = workerSource.getWorker()
}
