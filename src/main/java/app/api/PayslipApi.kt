/*
 * Declares the Retrofit endpoints for payslips. A body-less POST fetches the list, and a POST with
 * a request body fetches one payslip's detail, both under functions/.
 */
package app.api

import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDetailPageOutput
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListPageOutput
import com.soldania.feature.network.service.request.payslip.WorkerPayslipGetDetailRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PayslipApi {

    /**
     * The request is nullable in Kotlin, but Retrofit rejects a null body when building the call,
     * so the Observable errors.
     */
    @CloudFunction
    @POST("functions/WorkerPayslipGetDetail")
    fun getPayslipDetail(@Body data: WorkerPayslipGetDetailRequest?): Observable<PayslipDetailPageOutput>

    /**
     * Takes no input and posts a zero-length body.
     */
    @CloudFunction
    @POST("functions/WorkerPayslipGetList")
    fun getPayslipList(): Observable<PayslipListPageOutput>
}
