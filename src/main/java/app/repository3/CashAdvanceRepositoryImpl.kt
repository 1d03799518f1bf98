/*
 * Wraps the cash-advance API. One call submits an advance request, and two calls fetch the advance
 * page and the advance history page, each through its own injected converter. Every method looks
 * up the API from the service provider at call time and returns the stream as an untyped
 * Observable.
 */
package app.repository3

import app.api.CashAdvanceApi
import app.domain.CashAdvanceRepository
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest
import com.soldania.core.data.model.finance.cashadvance.CashAdvanceHistoryPage
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceGetHistoryPageOutput
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvancePageOutput
import format.LoggedMapper
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable

/**
 * requestAdvance turns the Float into text before building a BigDecimal, so the decimal digits are
 * kept as printed. For example, 12.5f becomes "12.5", moving the point two places gives 1250, and
 * with 12.345f the result 1234.5 is truncated to 1234 by toInt.
 */
class CashAdvanceRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val advancePageConverter: LoggedMapper<CashAdvancePageOutput, CashAdvancePage>,
    private val advanceHistoryPageConverter: LoggedMapper<CashAdvanceGetHistoryPageOutput, CashAdvanceHistoryPage>
) : CashAdvanceRepository {
    // The amount is sent in hundredths
    override fun requestAdvance(amount: Float): Observable<*> =
        serviceProvider.getService(CashAdvanceApi::class.java).requestCashAdvance(
            CashAdvanceRequestRequest(amount.toString().toBigDecimal().movePointRight(2).toInt())
        )

    /**
     * One converted history page is emitted for each response the API emits.
     */
    override fun getAdvanceHistoryPages(): Observable<*> =
        serviceProvider.getService(CashAdvanceApi::class.java).getCashAdvanceHistory()
            .map(advanceHistoryPageConverter)

    override fun getAdvancePages(): Observable<*> =
        serviceProvider.getService(CashAdvanceApi::class.java).getCashAdvances()
            .map(advancePageConverter)
}
