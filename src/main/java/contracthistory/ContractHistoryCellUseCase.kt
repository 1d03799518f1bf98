/*
 * Answers a contract history cell action with the repository's paged contract list stream.
 */
package contracthistory

import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import app.domain.ContractHistoryRepository
import usecase.ContractHistoryUseCase
import io.reactivex.rxjava3.core.Observable

class ContractHistoryCellUseCase(
    private val repository: ContractHistoryRepository
) : ContractHistoryUseCase {

    override fun invoke(param: ContractHistoryCellAction): Observable<Any> {
        // cast widens each emitted item to Any to fit the interface's return type.
        return repository.getContractListPages(param).cast(Any::class.java)
    }
}
