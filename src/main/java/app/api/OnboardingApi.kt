/*
 * Declares the Retrofit endpoints for onboarding: recording a step, and fetching where to route
 * after onboarding. Both are POSTs under functions/.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.worker.WorkerOutput
import com.soldania.feature.network.data.model.worker.WorkerRouterAfterOnboardingOutput
import com.soldania.feature.network.service.request.onboarding.WorkerSetOnboardingStepRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface OnboardingApi {

    /**
     * Returns a WorkerOutput rather than Unit, so the caller gets a worker model from the same
     * round trip.
     */
    @CloudFunction
    @POST("functions/WorkerSetOnboardingStep")
    fun setOnboardingStep(@Body data: WorkerSetOnboardingStepRequest?): Observable<WorkerOutput>

    /**
     * Body-less POST whose reply is decoded into the routing output.
     */
    @CloudFunction
    @POST("functions/WorkerRouterAfterOnboarding")
    fun getRouterAfterOnboarding(): Observable<WorkerRouterAfterOnboardingOutput>
}
