/*
 * Fetches the finance home page and the CET pages, subscription status and operations, and sets
 * the CET and CET bonus subscriptions from a boolean; all calls return Observable<*>.
 */
package app.domain

import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.FinanceRepository] is its implementation.
 */
interface ContractDataSource {
    fun getFinanceHomePage(): Observable<*>

    fun getCetPage(): Observable<*>

    fun getCetSubscriptionStatus(): Observable<*>

    fun getCetOperationPage(): Observable<*>

    fun subscribeCet(subscribeCet: Boolean): Observable<*>

    fun subscribeCetBonus(subscribeCetBonus: Boolean): Observable<*>
}

