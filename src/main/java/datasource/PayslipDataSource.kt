package datasource

import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.PayslipRepositoryImpl] is its implementation.
 */
interface PayslipDataSource {
    fun getPayslipList(): Observable<Any>

    fun getPayslipDetail(date: String): Observable<Any>
}

