/*
 * Returns the worker data from the data source, taking no input.
 */
package app.worker.contact

import app.data.WorkerDataSource
import app.profile2.UseCase2

class WorkerDataProvider(private val workerDataSource: WorkerDataSource) : UseCase2 {
    override fun invoke(param: Unit) =
        workerDataSource.workerData()
}
