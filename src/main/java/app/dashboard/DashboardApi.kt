package app.dashboard

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.worker.dashboard.WorkerDashboardLightPageOutput
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST

/** The signed-in worker's dashboard page (header, cards, access to the security feature). */
interface DashboardApi {
    @CloudFunction
    @POST("functions/WorkerDashboardLight")
    fun getDashboardPage(): Observable<WorkerDashboardLightPageOutput>
}
