/*
 * Implements ContractHistoryRepository by passing each call and its arguments to source and
 * returning the resulting Observable as is, holding no state of its own.
 */
package app.api.delegate

import datasource.ContractHistoryRepository
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import io.reactivex.rxjava3.core.Observable

class ForwardingContractHistoryDataSource(
    private val source: ContractHistoryRepository,
) : ContractHistoryRepository {

    /**
     * page goes to source unchecked, so zero, negative or out-of-range values are handled, or
     * rejected, only there.
     */
    override fun getContractHistoryPage(page: Int): Observable<ContractHistoryPage> {
        return source.getContractHistoryPage(page)
    }
    override fun getContractHistory(): Observable<ListContractHistoryPage> {
        return source.getContractHistory()
    }
    override fun getContractHistoryFilters(): Observable<List<ContractHistoryFilter>> {
        return source.getContractHistoryFilters()
    }
    override fun getContractHistoryCell(action: ContractHistoryCellAction): Observable<ContractHistoryCell> {
        return source.getContractHistoryCell(action)
    }
}
