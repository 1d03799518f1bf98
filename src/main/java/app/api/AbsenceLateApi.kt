/*
 * Declares a Retrofit service for a worker's absences and delays. Each method is a POST to a path
 * under functions/ that Retrofit turns into a request and wraps as an RxJava Observable. The list
 * reads take no body, while the reason lookup and the three writes send a request object that
 * Retrofit's converter serializes as the POST body. Nothing here holds state or enforces an order
 * of calls; any sequencing, such as fetching reasons before declaring, is left to callers.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.ralrefen.AbsenceLateMissionPageOutput
import com.soldania.feature.network.data.model.ralrefen.AbsenceListPageOutput
import com.soldania.feature.network.data.model.ralrefen.DelayListPageOutput
import com.soldania.feature.network.data.model.ralrefen.ShiftAbsenceOutput
import com.soldania.feature.network.data.model.ralrefen.WorkerContactReasonListOutput
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceDeclareRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceProofUploadRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceReasonGetRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactDelayDeclareRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AbsenceLateApi {
    /**
     * Takes a request body even though it is a read, unlike the list calls below.
     */
    @CloudFunction
    @POST("functions/WorkerContactAbsenceReasonGet")
    fun getWorkerAbsenceReasons(@Body body: WorkerContactAbsenceReasonGetRequest): Observable<WorkerContactReasonListOutput>

    @CloudFunction
    @POST("functions/WorkerContactAbsenceLateMissionList")
    fun getAbsenceLateMissionList(): Observable<AbsenceLateMissionPageOutput>

    /**
     * Declaring an absence returns ShiftAbsenceOutput, unlike declaring a delay, which returns
     * Observable<Unit>.
     */
    @CloudFunction
    @POST("functions/WorkerContactAbsenceDeclare")
    fun declareWorkerAbsence(@Body body: WorkerContactAbsenceDeclareRequest): Observable<ShiftAbsenceOutput>

    @CloudFunction
    @POST("functions/WorkerContactAbsenceList")
    fun getAbsenceList(): Observable<AbsenceListPageOutput>

    @CloudFunction
    @POST("functions/WorkerContactAbsenceProofUpload")
    fun uploadWorkerAbsenceProof(@Body body: WorkerContactAbsenceProofUploadRequest): Observable<Unit>

    /**
     * Despite its name, this posts to WorkerContactDelayList and yields DelayListPageOutput, the
     * delay-side pair of getAbsenceList.
     */
    @CloudFunction
    @POST("functions/WorkerContactDelayList")
    fun getAbsenceLateList(): Observable<DelayListPageOutput>

    @CloudFunction
    @POST("functions/WorkerContactDelayDeclare")
    fun declareWorkerDelay(@Body body: WorkerContactDelayDeclareRequest): Observable<Unit>
}
