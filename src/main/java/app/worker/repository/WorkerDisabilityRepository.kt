package app.worker.repository

import app.api.HealthApi
import app.health.WorkerDisabilityDataSource
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.profile.WorkerDisabilitySetRequest
import format.LoggedMapper
import wr.k_2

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
    override fun getWorkerDisability(): k_2 = serviceProvider.getService(HealthApi::class.java)
        .disability
        .h0(workerDisabilityConverter)

    /**
     * disabilityRate is passed into the request with no range check made here.
     */
    override fun setWorkerDisability(disabilityRate: Int): k_2 = serviceProvider.getService(HealthApi::class.java)
        .setDisability(WorkerDisabilitySetRequest(disabilityRate))

    override fun deleteWorkerDisability(): k_2 = serviceProvider.getService(HealthApi::class.java)
        .deleteDisability()

    override fun getHealthHomePage(): k_2 = serviceProvider.getService(HealthApi::class.java)
        .healthHome
        .h0(healthHomePageConverter)
}
