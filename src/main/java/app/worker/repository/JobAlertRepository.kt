/*
 * Reads and writes job alerts through the remote worker job-alert API. Every call gets the service
 * from the provider and wraps its arguments in request objects. Only the read path maps its
 * response, turning the network page into a JobAlertPage through the injected mapper. The set,
 * status-update and delete calls return the service's Observable as it is. Every method is typed
 * Observable<*>, so callers cannot rely on an element type from this class.
 */
package app.worker.repository

import app.api.WorkerApi
import app.jobalert.JobAlertDataSource
import app.network.ApiServiceProvider
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.worker.jobalert.JobAlertPage
import com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertPageOutput
import com.soldania.feature.network.service.request.worker.WorkerJobAlertDeleteRequest
import com.soldania.feature.network.service.request.worker.WorkerJobAlertSetRequest
import com.soldania.feature.network.service.request.worker.WorkerJobAlertUpdateStatusRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable

internal class JobAlertRepository(
    private val serviceProvider: ApiServiceProvider,
    private val jobAlertPageConverter: LoggedMapper<WorkerJobAlertPageOutput, JobAlertPage>,
) : JobAlertDataSource {

    override fun getJobAlerts(): Observable<*> = serviceProvider.getService(WorkerApi.WorkerJobAlertApi::class.java)
        .getWorkerJobAlerts()
        .map(jobAlertPageConverter)

    override fun setJobAlerts(filters: List<JobOfferFilter>): Observable<*> = serviceProvider.getService(WorkerApi.WorkerJobAlertApi::class.java)
        .setWorkerJobAlert(WorkerJobAlertSetRequest(filters))

    /**
     * The jobAlertId parameter may be null and goes into the request without a check, so null
     * handling is left to the request type and the service it is sent to.
     */
    override fun updateJobAlertStatus(jobAlertId: String?, status: Boolean): Observable<*> =
        serviceProvider.getService(WorkerApi.WorkerJobAlertApi::class.java)
            .updateWorkerJobAlertStatus(WorkerJobAlertUpdateStatusRequest(jobAlertId, status))

    override fun deleteJobAlert(id: String): Observable<*> =
        serviceProvider.getService(WorkerApi.WorkerJobAlertApi::class.java)
            .deleteWorkerJobAlert(WorkerJobAlertDeleteRequest(id))
}
