/*
 * Implements WorkerDisabilityDataSource by passing each call, and the position argument, straight
 * to the wrapped source and returning its result unchanged.
 */
package app.delegating

import app.health.WorkerDisabilityDataSource

internal class DelegatingDataSource(private val source: WorkerDisabilityDataSource) : WorkerDisabilityDataSource {
    override fun getWorkerDisability() = source.getWorkerDisability()
    override fun deleteWorkerDisability() = source.deleteWorkerDisability()

    override fun getHealthHomePage() = source.getHealthHomePage()

    override fun setWorkerDisability(position: Int) = source.setWorkerDisability(position)
}
