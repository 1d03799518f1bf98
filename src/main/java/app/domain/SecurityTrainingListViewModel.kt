/*
 * Declares appointment operations: fetch, set a date, answer a request and cancel. Each returns an
 * untyped Observable that callers cast, and only setAppointmentDate accepts a null shiftId.
 */
package app.domain

import io.reactivex.rxjava3.core.Observable
import java.util.Date

/**
 * Server-backed source; [app.repository3.MedicalVisitRepository] is its implementation.
 */
interface SecurityTrainingListViewModel {
    fun getAppointment(id: String): Observable<*>

    fun setAppointmentDate(shiftId: String?, documentId: String, expiryDate: Date): Observable<*>

    fun setRequestAnswer(shiftId: String, accept: Boolean): Observable<*>

    fun cancelAppointment(id: String): Observable<*>
}

