/*
 * Declares the server calls for absences and delays: reads of late missions, contact reasons and
 * the absence and delay lists, plus proof upload and the two declarations. Every call returns an
 * Observable<*>, so callers cast what it emits.
 */
package app.repository

import absence.AbsenceRequest
import com.soldania.core.data.model.FileData
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar

/**
 * Server-backed source; [app.repository3.AbsenceRepositoryImpl] is its implementation.
 */
interface DataSource2 {
    fun getAbsenceLateMissions(): Observable<*>

    fun getContactReasons(shiftId: String): Observable<*>

    fun uploadProofs(list: List<Pair<String, FileData>>): Observable<*>

    fun getAbsenceList(): Observable<*>

    fun getDelayList(): Observable<*>

    fun declareDelay(shiftId: String, time: Calendar): Observable<*>

    fun declareAbsence(request: AbsenceRequest): Observable<*>
}

