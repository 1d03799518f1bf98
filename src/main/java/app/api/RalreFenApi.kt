package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.ralrefen.RalreFenMissionPageOutput
import com.soldania.feature.network.data.model.ralrefen.AbsenceListPageOutput
import com.soldania.feature.network.data.model.ralrefen.DelayListPageOutput
import com.soldania.feature.network.data.model.ralrefen.ShiftAbsenceOutput
import com.soldania.feature.network.data.model.ralrefen.WorkerContactReasonListOutput
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceDeclareRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceProofUploadRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceReasonGetRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactDelayDeclareRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * Absence and delay each have list and declare calls; the list calls take no body.
 */
interface RalreFenApi {
    @CloudFunction
    @POST("functions/WorkerContactAbsenceReasonGet")
    fun getWorkerAbsenceReasons(@Body body: WorkerContactAbsenceReasonGetRequest): k_2<WorkerContactReasonListOutput>

    @CloudFunction
    @POST("functions/WorkerContactAbsenceLateMissionList")
    fun getAbsenceLateMissionList(): k_2<RalreFenMissionPageOutput>

    /**
     * Declaring an absence returns ShiftAbsenceOutput, unlike declaring a delay, which returns
     * k_2<H_2>.
     */
    @CloudFunction
    @POST("functions/WorkerContactAbsenceDeclare")
    fun declareWorkerAbsence(@Body body: WorkerContactAbsenceDeclareRequest): k_2<ShiftAbsenceOutput>

    @CloudFunction
    @POST("functions/WorkerContactAbsenceList")
    fun getAbsenceList(): k_2<AbsenceListPageOutput>

    /**
     * The proof goes as a JSON request body through the same cloud-function POST, not as
     * multipart.
     */
    @CloudFunction
    @POST("functions/WorkerContactAbsenceProofUpload")
    fun uploadWorkerAbsenceProof(@Body body: WorkerContactAbsenceProofUploadRequest): k_2<H_2>

    /**
     * Calls WorkerContactDelayList; the absence list is getAbsenceList.
     */
    @CloudFunction
    @POST("functions/WorkerContactDelayList")
    fun getRalreFenList(): k_2<DelayListPageOutput>

    @CloudFunction
    @POST("functions/WorkerContactDelayDeclare")
    fun declareWorkerDelay(@Body body: WorkerContactDelayDeclareRequest): k_2<H_2>
}
