/*
 * Declares the Retrofit endpoints that write and read the worker address, each as a POST under
 * functions/.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.worker.profile.WorkerAddressOutput
import com.soldania.feature.network.service.request.profile.WorkerAddressGetRequest
import com.soldania.feature.network.service.request.profile.WorkerAddressSetRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkerAddressApi {

    /**
     * This write takes a non-null request, while getWorkerAddress accepts null at the type level.
     * Retrofit rejects a null body either way.
     */
    @CloudFunction
    @POST("functions/WorkerAddressSet")
    fun setWorkerAddress(@Body data: WorkerAddressSetRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerAddressGet")
    fun getWorkerAddress(@Body data: WorkerAddressGetRequest?): Observable<WorkerAddressOutput>
}
