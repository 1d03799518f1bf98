package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.norvolor.NorvoLorAppointmentOutput
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorAppointmentCancelRequest
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorAppointmentGetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorDateSetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorRequestAnswerSetRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface NorvoLorApi {

    @CloudFunction
    @POST("functions/WorkerNorvoLorAppointmentGet")
    fun getNorvoLorAppointment(@Body data: WorkerNorvoLorAppointmentGetRequest?): Observable<NorvoLorAppointmentOutput>

    /**
     * The three write calls return Unit, so no updated appointment comes back from them.
     */
    @CloudFunction
    @POST("functions/WorkerNorvoLorDateSet")
    fun setNorvoLorDate(@Body data: WorkerNorvoLorDateSetRequest?): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerNorvoLorRequestAnswerSet")
    fun setNorvoLorRequestAnswer(@Body data: WorkerNorvoLorRequestAnswerSetRequest?): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerNorvoLorAppointmentCancel")
    fun cancelNorvoLorAppointment(@Body data: WorkerNorvoLorAppointmentCancelRequest?): Observable<Unit>
}
