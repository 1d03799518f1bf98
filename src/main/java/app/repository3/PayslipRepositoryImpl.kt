/*
 * Implements PayslipDataSource over PayslipApi. The list call takes no arguments, the detail call
 * wraps a date string in a request, and each reply is converted by its own injected LoggedMapper.
 */
package app.repository3

import app.api.PayslipApi
import com.soldania.feature.network.service.request.payslip.WorkerPayslipGetDetailRequest
import datasource.PayslipDataSource
import com.soldania.core.data.model.finance.payslip.detail.PayslipDetailPage
import com.soldania.core.data.model.finance.payslip.list.PayslipListPage
import com.soldania.feature.network.data.model.finance.payslip.detail.PayslipDetailPageOutput
import com.soldania.feature.network.data.model.finance.payslip.list.PayslipListPageOutput
import format.LoggedMapper
import javax.inject.Inject
import app.network.ApiServiceProvider
import io.reactivex.rxjava3.core.Observable

class PayslipRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val payslipListPageConverter: LoggedMapper<PayslipListPageOutput, PayslipListPage>,
    private val payslipDetailPageConverter: LoggedMapper<PayslipDetailPageOutput, PayslipDetailPage>
): PayslipDataSource {

    override fun getPayslipList(): Observable<Any> {
        // The explicit map<Any> widens the converted stream to the declared Observable<Any>.
        return serviceProvider.getService(PayslipApi::class.java)
            .getPayslipList()
            .map<Any>(payslipListPageConverter)
    }

    /**
     * The date string is sent exactly as given inside WorkerPayslipGetDetailRequest; no parsing or
     * validation happens here.
     */
    override fun getPayslipDetail(date: String): Observable<Any> {
        return serviceProvider.getService(PayslipApi::class.java)
            .getPayslipDetail(WorkerPayslipGetDetailRequest(date))
            .map<Any>(payslipDetailPageConverter)
    }
}
