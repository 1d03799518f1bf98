/*
 * Declares the Retrofit calls for a worker's medical visit appointment: one read that returns the
 * appointment, and three writes that set the date, answer a request and cancel. Each call is a
 * POST to a cloud function, with its request as the JSON body, and returns an RxJava Observable.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.norvolor.MedicalVisitAppointmentOutput
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitAppointmentCancelRequest
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitAppointmentGetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitDateSetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitRequestAnswerSetRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface MedicalVisitApi {

    /**
     * Every body parameter in this interface is declared nullable, this read's included. It is the
     * only call here that returns appointment data.
     */
    @CloudFunction
    @POST("functions/WorkerNorvoLorAppointmentGet")
    fun getMedicalVisitAppointment(@Body data: WorkerMedicalVisitAppointmentGetRequest?): Observable<MedicalVisitAppointmentOutput>

    /**
     * The three write calls return Unit, so no updated appointment comes back from them.
     */
    @CloudFunction
    @POST("functions/WorkerNorvoLorDateSet")
    fun setMedicalVisitDate(@Body data: WorkerMedicalVisitDateSetRequest?): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerNorvoLorRequestAnswerSet")
    fun setMedicalVisitRequestAnswer(@Body data: WorkerMedicalVisitRequestAnswerSetRequest?): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerNorvoLorAppointmentCancel")
    fun cancelMedicalVisitAppointment(@Body data: WorkerMedicalVisitAppointmentCancelRequest?): Observable<Unit>
}
