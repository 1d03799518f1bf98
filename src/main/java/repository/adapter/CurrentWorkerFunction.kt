/*
 * Answers GetCurrentWorker by delegating each call to WorkerDataSource.getCurrentWorker and
 * ignoring the Unit parameter.
 */
package repository.adapter

import app.usecase.GetCurrentWorker
import repository.WorkerDataSource

class CurrentWorkerFunction(
    private val workerRepository: WorkerDataSource
) : GetCurrentWorker {
    override operator fun invoke(param: Unit) = workerRepository.getCurrentWorker()
}
