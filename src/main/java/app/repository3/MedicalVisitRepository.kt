/*
 * Implements the medical visit operations of SecurityTrainingListViewModel over MedicalVisitApi.
 * Each method wraps its arguments in one request object and returns the API's Observable. Only
 * getAppointment converts the response, through the injected appointment mapper. The date, answer
 * and cancel calls pass the response through as it comes.
 */
package app.repository3

import app.domain.SecurityTrainingListViewModel
import app.api.MedicalVisitApi
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitAppointmentCancelRequest
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitAppointmentGetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitDateSetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerMedicalVisitRequestAnswerSetRequest
import com.soldania.core.data.model.norvolor.MedicalVisitAppointment
import com.soldania.feature.network.data.model.norvolor.MedicalVisitAppointmentOutput
import format.LoggedMapper
import javax.inject.Inject
import java.util.Date
import io.reactivex.rxjava3.core.Observable

class MedicalVisitRepository @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val appointmentConverter: LoggedMapper<MedicalVisitAppointmentOutput, MedicalVisitAppointment>
) : SecurityTrainingListViewModel {

    /**
     * This getter has no backing field, so the service is fetched from the provider on every call.
     */
    private val medicalVisitApi: MedicalVisitApi get() = serviceProvider.getService(MedicalVisitApi::class.java)

    /**
     * The mapper runs on each emitted response, so an exception thrown while mapping reaches
     * subscribers as an error of the returned Observable.
     */
    override fun getAppointment(id: String): Observable<*> {
        return medicalVisitApi.getMedicalVisitAppointment(
            WorkerMedicalVisitAppointmentGetRequest(id)
        ).map(appointmentConverter)
    }

    /**
     * shiftId may be null and is sent as it is, together with the document id and the expiry date.
     */
    override fun setAppointmentDate(
        shiftId: String?,
        documentId: String,
        expiryDate: Date
    ): Observable<*> {
        return medicalVisitApi.setMedicalVisitDate(
            WorkerMedicalVisitDateSetRequest(
                shiftId,
                documentId,
                expiryDate
            )
        )
    }

    /**
     * Sends accept as the answer for shiftId, and returns the raw response.
     */
    override fun setRequestAnswer(shiftId: String, accept: Boolean): Observable<*> {
        return medicalVisitApi.setMedicalVisitRequestAnswer(
            WorkerMedicalVisitRequestAnswerSetRequest(
                shiftId,
                accept
            )
        )
    }

    override fun cancelAppointment(id: String): Observable<*> {
        return medicalVisitApi.cancelMedicalVisitAppointment(
            WorkerMedicalVisitAppointmentCancelRequest(id)
        )
    }
}
