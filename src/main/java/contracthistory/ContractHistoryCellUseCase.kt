package contracthistory

import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import repository.ContractHistoryRepository
import usecase.ContractHistoryUseCase
import wr.k_2

class ContractHistoryCellUseCase(
    private val repository: ContractHistoryRepository
) : ContractHistoryUseCase {

    /**
     * Passes the cell action straight to the repository, with no mapping or caching here.
     */
    override fun invoke(param: ContractHistoryCellAction): k_2<Any> {
        return repository.fetch(param)
    }
}
