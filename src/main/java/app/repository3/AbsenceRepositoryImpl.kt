package app.repository3

import absence.AbsenceRequest
import app.api.AbsenceLateApi
import app.network.ApiServiceProvider
import app.repository.DataSource2
import app.sync2.toPair
import app.time.MinuteCalendar
import com.soldania.core.data.model.FileData
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceDeclareRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceProofUploadRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactAbsenceReasonGetRequest
import com.soldania.feature.network.service.request.ralrefen.WorkerContactDelayDeclareRequest
import format.LoggedMapper
import java.util.Calendar
import io.reactivex.rxjava3.core.Observable

/**
 * Each call gets AbsenceLateApi from serviceProvider. Lists and the absence declaration pass the
 * response through their matching converter, while delay and proof calls return the raw result.
 */
class AbsenceRepositoryImpl constructor(
    private val serviceProvider: ApiServiceProvider,
    private val absenceLateMissionPageConverter: LoggedMapper<Any, *>,
    private val absenceListPageConverter: LoggedMapper<Any, *>,
    private val delayListPageConverter: LoggedMapper<Any, *>,
    private val contactReasonListConverter: LoggedMapper<Any, *>,
    private val shiftAbsenceConverter: LoggedMapper<Any, *>
) : DataSource2 {

    override fun getAbsenceLateMissions() =
        serviceProvider.getService(AbsenceLateApi::class.java)
            .getAbsenceLateMissionList()
            .map(absenceLateMissionPageConverter)

    override fun getContactReasons(shiftId: String) =
        serviceProvider.getService(AbsenceLateApi::class.java)
            .getWorkerAbsenceReasons(WorkerContactAbsenceReasonGetRequest(shiftId))
            .map(contactReasonListConverter)

    /**
     * Each pair becomes a Proof of its string and the first element of toPair(). All proofs
     * go in one request, so an empty list still sends a request with no proofs.
     */
    override fun uploadProofs(list: List<Pair<String, FileData>>): Observable<*> =
        list.map {
            WorkerContactAbsenceProofUploadRequest.Proof(it.first, it.second.toPair().first)
        }.run {
            serviceProvider.getService(AbsenceLateApi::class.java)
                .uploadWorkerAbsenceProof(WorkerContactAbsenceProofUploadRequest(this))
        }

    override fun getAbsenceList(): Observable<*> =
        serviceProvider.getService(AbsenceLateApi::class.java)
            .getAbsenceList()
            .map(absenceListPageConverter)

    override fun getDelayList() =
        serviceProvider.getService(AbsenceLateApi::class.java)
            .getAbsenceLateList()
            .map(delayListPageConverter)

    /**
     * The delay time is sent as the minute of day from MinuteCalendar.minuteOfDay, not as a Calendar.
     */
    override fun declareDelay(shiftId: String, time: Calendar) =
        serviceProvider.getService(AbsenceLateApi::class.java)
            .declareWorkerDelay(
                WorkerContactDelayDeclareRequest(
                    shiftId,
                    MinuteCalendar.minuteOfDay(time)
                )
            )

    /**
     * Only the declaration response goes through shiftAbsenceConverter.
     */
    override fun declareAbsence(request: AbsenceRequest): Observable<*> =
        serviceProvider.getService(AbsenceLateApi::class.java)
            .declareWorkerAbsence(WorkerContactAbsenceDeclareRequest(request))
            .map(shiftAbsenceConverter)
}
