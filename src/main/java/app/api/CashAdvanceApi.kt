package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvanceGetHistoryPageOutput
import com.soldania.feature.network.data.model.finance.cashadvance.CashAdvancePageOutput
import com.soldania.feature.network.service.request.cashadvance.CashAdvanceRequestRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * Both reads send no body; only requesting an advance sends one, and it returns k_2<H_2>.
 */
interface CashAdvanceApi {
    @CloudFunction
    @POST("functions/CashAdvanceGetAll")
    fun getCashAdvances(): k_2<CashAdvancePageOutput>

    /**
     * History has its own page output, separate from CashAdvanceGetAll.
     */
    @CloudFunction
    @POST("functions/CashAdvanceGetHistory")
    fun getCashAdvanceHistory(): k_2<CashAdvanceGetHistoryPageOutput>

    @CloudFunction
    @POST("functions/CashAdvanceRequest")
    fun requestCashAdvance(@Body body: CashAdvanceRequestRequest): k_2<H_2>
}
