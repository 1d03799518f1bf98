package usecase

import app.core.rx.UseCase
import app.domain.ContractHistoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Loads a contract's tree page (the contract and its amendments, a ContractTreeViewPage) by its
 * tree id.
 */
class GetContractTreeViewPageUseCase @Inject constructor(
    private val repository: ContractHistoryRepository,
) : UseCase<Int, Observable<*>> {
    override fun invoke(param: Int): Observable<*> = repository.getContractTreePages(param)
}
