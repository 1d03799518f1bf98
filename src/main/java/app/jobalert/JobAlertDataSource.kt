package app.jobalert

import com.soldania.core.data.model.mission.job.JobOfferFilter
import io.reactivex.rxjava3.core.Observable

/**
 * The worker's job alerts (saved searches); app.worker.repository.JobAlertRepository implements it
 * over WorkerApi.WorkerJobAlertApi.
 */
interface JobAlertDataSource {
    fun getJobAlerts(): Observable<*>

    fun setJobAlerts(filters: List<JobOfferFilter>): Observable<*>

    fun updateJobAlertStatus(jobAlertId: String?, status: Boolean): Observable<*>

    fun deleteJobAlert(id: String): Observable<*>
}
