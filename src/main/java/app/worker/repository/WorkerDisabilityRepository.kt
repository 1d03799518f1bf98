package app.worker.repository

import app.api.HealthApi
import app.health.WorkerDisabilityDataSource
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.profile.WorkerDisabilitySetRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable

internal class WorkerDisabilityRepository(
    private val serviceProvider: ApiServiceProvider,
    private val travelPreferencesConverter: LoggedMapper,
    private val healthHomePageConverter: LoggedMapper,
    private val workerDisabilityConverter: LoggedMapper
) : WorkerDisabilityDataSource {

    /**
     * Each read uses its own converter; the set and delete calls return the HealthApi result
     * unconverted.
     */
    override fun getWorkerDisability(): Observable = serviceProvider.getService(HealthApi::class.java)
        .disability
        .map(workerDisabilityConverter)

    /**
     * disabilityRate is passed into the request with no range check made here.
     */
    override fun setWorkerDisability(disabilityRate: Int): Observable = serviceProvider.getService(HealthApi::class.java)
        .setDisability(WorkerDisabilitySetRequest(disabilityRate))

    override fun deleteWorkerDisability(): Observable = serviceProvider.getService(HealthApi::class.java)
        .deleteDisability()

    override fun getHealthHomePage(): Observable = serviceProvider.getService(HealthApi::class.java)
        .healthHome
        .map(healthHomePageConverter)
}
