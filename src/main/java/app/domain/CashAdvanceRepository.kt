/*
 * Requests an advance of a float amount and fetches advance and history pages; the element type of
 * each Observable is unstated.
 */
package app.domain

import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.CashAdvanceRepositoryImpl] is its implementation.
 */
interface CashAdvanceRepository {
    fun requestAdvance(amount: Float): Observable<*>

    fun getAdvanceHistoryPages(): Observable<*>

    fun getAdvancePages(): Observable<*>
}

