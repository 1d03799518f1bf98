package app.repository3

import app.api.PayslipApi
import com.soldania.feature.network.service.request.payslip.WorkerPayslipGetDetailRequest
import datasource.PayslipDataSource
import format.LoggedMapper
import app.network.ApiServiceProvider
import io.reactivex.rxjava3.core.Observable

/**
 * Each method calls one payslip endpoint and maps the response through its own converter.
 */
class PayslipRepositoryImpl(
    private val serviceProvider: ApiServiceProvider,
    private val payslipListPageConverter: LoggedMapper,
    private val payslipDetailPageConverter: LoggedMapper
): PayslipDataSource {

    override fun getPayslipList(): Observable<Any> {
        return serviceProvider.getService(PayslipApi::class.java)
            .getPayslipList()
            .map(payslipListPageConverter)
    }

    /**
     * The date string goes into the request unchanged; no parsing or format check happens here.
     */
    override fun getPayslipDetail(date: String): Observable<Any> {
        return serviceProvider.getService(PayslipApi::class.java)
            .getPayslipDetail(WorkerPayslipGetDetailRequest(date))
            .map(payslipDetailPageConverter)
    }
}
