/*
 * Declares the worker disability operations as Observables: reads return typed values, while set
 * and delete return Observable<*>, so callers act on completion or error.
 */
package app.health

import com.soldania.core.data.model.worker.profile.health.HealthHomePage
import com.soldania.core.data.model.worker.profile.health.WorkerDisability
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.worker.repository.WorkerDisabilityRepository] is its implementation.
 */
interface WorkerDisabilityDataSource {
    fun getWorkerDisability(): Observable<WorkerDisability>

    /**
     * The rate is passed as an Int; no range check is made here.
     */
    fun setWorkerDisability(disabilityRate: Int): Observable<*>

    fun deleteWorkerDisability(): Observable<*>

    fun getHealthHomePage(): Observable<HealthHomePage>
}
