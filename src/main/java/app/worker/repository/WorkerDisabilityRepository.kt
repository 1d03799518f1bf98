/*
 * Reads and writes a worker's disability data and the health home page through the health API. It
 * gets the service from the provider on each call. The two reads pass the response through their
 * matching injected mappers, which yield a WorkerDisability or a HealthHomePage. Setting and
 * deleting the disability return the raw service Observable without conversion. The class holds no
 * state, so the calls need no particular order.
 */
package app.worker.repository

import app.api.HealthApi
import app.health.WorkerDisabilityDataSource
import app.network.ApiServiceProvider
import com.soldania.core.data.model.worker.profile.WorkerTravelPreferences
import com.soldania.core.data.model.worker.profile.health.HealthHomePage
import com.soldania.core.data.model.worker.profile.health.WorkerDisability
import com.soldania.feature.network.data.model.worker.profile.WorkerTravelPreferencesOutput
import com.soldania.feature.network.data.model.worker.profile.health.HealthHomePageOutput
import com.soldania.feature.network.data.model.worker.profile.health.WorkerDisabilityOutput
import com.soldania.feature.network.service.request.profile.WorkerDisabilitySetRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable

internal class WorkerDisabilityRepository(
    private val serviceProvider: ApiServiceProvider,
    private val travelPreferencesConverter: LoggedMapper<WorkerTravelPreferencesOutput, WorkerTravelPreferences>,
    private val healthHomePageConverter: LoggedMapper<HealthHomePageOutput, HealthHomePage>,
    private val workerDisabilityConverter: LoggedMapper<WorkerDisabilityOutput, WorkerDisability>
) : WorkerDisabilityDataSource {

    override fun getWorkerDisability(): Observable<WorkerDisability> = serviceProvider.getService(HealthApi::class.java)
        .getDisability()
        .map(workerDisabilityConverter)

    /**
     * The disabilityRate value goes into the request unchanged, with no range check here, so
     * values such as 0 or negative numbers reach the service as given.
     */
    override fun setWorkerDisability(disabilityRate: Int): Observable<*> = serviceProvider.getService(HealthApi::class.java)
        .setDisability(WorkerDisabilitySetRequest(disabilityRate))

    override fun deleteWorkerDisability(): Observable<*> = serviceProvider.getService(HealthApi::class.java)
        .deleteDisability()

    override fun getHealthHomePage(): Observable<HealthHomePage> = serviceProvider.getService(HealthApi::class.java)
        .getHealthHome()
        .map(healthHomePageConverter)
}
