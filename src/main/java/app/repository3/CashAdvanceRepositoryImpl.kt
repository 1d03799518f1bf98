package app.repository3

import app.api.CashAdvanceApi
import app.domain.CashAdvanceRepository
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable

/**
 * Each call looks up the CashAdvanceApi service again. Advance amounts are sent in hundredths,
 * truncated toward zero rather than rounded, so 12.345 is sent as 1234.
 */
class CashAdvanceRepositoryImpl(
    private val serviceProvider: ApiServiceProvider,
    private val advancePageConverter: LoggedMapper,
    private val advanceHistoryPageConverter: LoggedMapper
) : CashAdvanceRepository {
    // The amount is sent in hundredths
    override fun requestAdvance(amount: Float): Observable<*> =
        serviceProvider.getService(CashAdvanceApi::class.java).requestCashAdvance(
            CashAdvanceRequestRequest((amount * 100).toInt())
        )

    override fun getAdvanceHistoryPages(): Observable<*> =
        serviceProvider.getService(CashAdvanceApi::class.java).getCashAdvanceHistory()
            .map(advanceHistoryPageConverter)

    override fun getAdvancePages(): Observable<*> =
        serviceProvider.getService(CashAdvanceApi::class.java).getCashAdvances()
            .map(advancePageConverter)
}
