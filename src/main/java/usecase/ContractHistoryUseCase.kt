package usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the contracts of one history entry (a ContractListPage) from the entry's action.
 */
interface ContractHistoryUseCase : UseCase<ContractHistoryCellAction, Observable<Any>>
