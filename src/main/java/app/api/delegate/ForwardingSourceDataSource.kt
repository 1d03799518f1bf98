/*
 * Implements CashAdvanceRepository by forwarding all three calls to source and returning its
 * Observables unchanged.
 */
package app.api.delegate

import datasource.CashAdvanceRepository
import io.reactivex.rxjava3.core.Observable

class ForwardingSourceDataSource(
    private val source: CashAdvanceRepository,
) : CashAdvanceRepository {

    override fun getCashAdvances(): Observable<List<CashAdvanceSummary>> {
        return source.getCashAdvances()
    }
    override fun getCashAdvanceLimit(): Observable<CashAdvanceLimit> {
        return source.getCashAdvanceLimit()
    }
    /**
     * amount is a Float passed as is; zero, negative or over-limit values are not checked here.
     */
    override fun requestCashAdvance(amount: Float): Observable<CashAdvanceSummary> {
        return source.requestCashAdvance(amount)
    }
}
