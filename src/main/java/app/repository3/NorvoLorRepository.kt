package app.repository3

import app.domain.SecurityTrainingListViewModel
import app.api.NorvoLorApi
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorAppointmentCancelRequest
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorAppointmentGetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorDateSetRequest
import com.soldania.feature.network.service.request.norvolor.WorkerNorvoLorRequestAnswerSetRequest
import com.soldania.core.data.model.norvolor.NorvoLorAppointment
import com.soldania.feature.network.data.model.norvolor.NorvoLorAppointmentOutput
import format.LoggedMapper
import javax.inject.Inject
import java.util.Date
import io.reactivex.rxjava3.core.Observable

class NorvoLorRepository @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val appointmentConverter: LoggedMapper<NorvoLorAppointmentOutput, NorvoLorAppointment>
) : SecurityTrainingListViewModel {

    /**
     * Getter with no backing field, so the provider is queried on every call rather than once at
     * construction.
     */
    private val norvoLorApi: NorvoLorApi get() = serviceProvider.getService(NorvoLorApi::class.java)

    /**
     * Only this read is mapped through appointmentConverter; the set and cancel calls return the
     * API result as it comes.
     */
    override fun getAppointment(id: String): Observable<*> {
        return norvoLorApi.getNorvoLorAppointment(
            WorkerNorvoLorAppointmentGetRequest(id)
        ).map(appointmentConverter)
    }

    /**
     * shiftId may be null here and is forwarded as null, while setRequestAnswer requires one.
     */
    override fun setAppointmentDate(
        shiftId: String?,
        documentId: String,
        expiryDate: Date
    ): Observable<*> {
        return norvoLorApi.setNorvoLorDate(
            WorkerNorvoLorDateSetRequest(
                shiftId,
                documentId,
                expiryDate
            )
        )
    }

    override fun setRequestAnswer(shiftId: String, accept: Boolean): Observable<*> {
        return norvoLorApi.setNorvoLorRequestAnswer(
            WorkerNorvoLorRequestAnswerSetRequest(
                shiftId,
                accept
            )
        )
    }

    /**
     * Cancellation is keyed by the appointment id, as in getAppointment, not by shiftId.
     */
    override fun cancelAppointment(id: String): Observable<*> {
        return norvoLorApi.cancelNorvoLorAppointment(
            WorkerNorvoLorAppointmentCancelRequest(id)
        )
    }
}
