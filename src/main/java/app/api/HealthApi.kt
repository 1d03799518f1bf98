/*
 * Declares the Retrofit endpoints for the health home page and the worker's disability record.
 * Each is a POST under functions/ whose reply is either decoded into an output type or, for Unit,
 * discarded.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.worker.profile.health.HealthHomePageOutput
import com.soldania.feature.network.data.model.worker.profile.health.WorkerDisabilityOutput
import com.soldania.feature.network.service.request.profile.WorkerDisabilitySetRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface HealthApi {

    @CloudFunction
    @POST("functions/WorkerHealthGetHome")
    fun getHealthHome(): Observable<HealthHomePageOutput>

    /**
     * The nullable body is rejected by Retrofit when it builds the request, so passing null ends
     * in an error, not an empty write.
     */
    @CloudFunction
    @POST("functions/WorkerDisabilitySet")
    fun setDisability(@Body data: WorkerDisabilitySetRequest?): Observable<Unit>

    /**
     * Sends no body, so nothing in the request selects which record is deleted.
     */
    @CloudFunction
    @POST("functions/WorkerDisabilityDelete")
    fun deleteDisability(): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerDisabilityGet")
    fun getDisability(): Observable<WorkerDisabilityOutput>
}
