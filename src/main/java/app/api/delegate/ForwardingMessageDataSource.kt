/*
 * Implements SalaryRepository by forwarding each call and its arguments to source and returning
 * the Observable it yields, adding nothing.
 */
package app.api.delegate

import datasource.SalaryRepository
import com.soldania.core.data.model.FileData
import io.reactivex.rxjava3.core.Observable

class ForwardingMessageDataSource(
    private val source: SalaryRepository,
) : SalaryRepository {

    /**
     * The attachment list is nullable here but required in sendSalaryMessage. Either way it is
     * handed on without being copied or checked.
     */
    override fun disputeSalary(id: String, message: String, list: List<FileData>?): Observable<SalaryMessage?> {
        return source.disputeSalary(id, message, list)
    }
    override fun getSalary(id: String): Observable<SalaryDetail> {
        return source.getSalary(id)
    }
    /**
     * year goes to source as a plain Int, unchecked.
     */
    override fun getSalaryHistory(year: Int): Observable<List<SalarySummary>> {
        return source.getSalaryHistory(year)
    }
    override fun getPayslip(id: String): Observable<PayslipDetail> {
        return source.getPayslip(id)
    }
    override fun sendSalaryMessage(id: String, message: String, files: List<FileData>): Observable<SalaryDetail> {
        return source.sendSalaryMessage(id, message, files)
    }
    override fun downloadPayslip(id: String): Observable<PayslipDetail> {
        return source.downloadPayslip(id)
    }
}
