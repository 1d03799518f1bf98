/*
 * Declares the Retrofit calls for cash advances: two reads, for the current advances and their
 * history, and one request that creates an advance. All three are POSTs to paths under functions/
 * and return RxJava Observables.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceGetHistoryPageOutput
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvancePageOutput
import com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both reads send no body; only requesting an advance sends one, and it returns Observable<Unit>.
 */
interface CashAdvanceApi {
    @CloudFunction
    @POST("functions/CashAdvanceGetAll")
    fun getCashAdvances(): Observable<CashAdvancePageOutput>

    @CloudFunction
    @POST("functions/CashAdvanceGetHistory")
    fun getCashAdvanceHistory(): Observable<CashAdvanceGetHistoryPageOutput>

    /**
     * The Unit result carries no advance data, so after a request the caller sees only completion
     * or error.
     */
    @CloudFunction
    @POST("functions/CashAdvanceRequest")
    fun requestCashAdvance(@Body body: CashAdvanceRequestRequest): Observable<Unit>
}
