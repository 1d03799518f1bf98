/*
 * Declares the Retrofit endpoints for the worker's own contact data and the emergency contact.
 * Each read is a body-less POST and each write is a Unit POST under functions/.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.worker.profile.WorkerContactOutput
import com.soldania.feature.network.data.model.worker.profile.WorkerEmergencyContactPageOutput
import com.soldania.feature.network.service.request.profile.WorkerContactSetRequest
import com.soldania.feature.network.service.request.worker.WorkerSetEmergencyContactRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkerContactApi {

    /**
     * Body-less, so the server gets no request data.
     */
    @CloudFunction
    @POST("functions/WorkerGetEmergencyContact")
    fun getEmergencyContact(): Observable<WorkerEmergencyContactPageOutput>

    /**
     * The reply body is discarded. Only completion or an error tells the caller whether the write
     * went through.
     */
    @CloudFunction
    @POST("functions/WorkerContactSet")
    fun setWorkerContact(@Body data: WorkerContactSetRequest?): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerContactGet")
    fun getWorkerContact(): Observable<WorkerContactOutput>

    /**
     * Resubscribing sends the same contact again. A null request fails at request build time.
     */
    @CloudFunction
    @POST("functions/WorkerSetEmergencyContact")
    fun setEmergencyContact(@Body data: WorkerSetEmergencyContactRequest?): Observable<Unit>
}
