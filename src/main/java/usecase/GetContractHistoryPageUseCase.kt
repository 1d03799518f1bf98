package usecase

import app.core.rx.UseCase
import app.domain.ContractHistoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Loads the contract history page (a ContractHistoryPage: the contracts by date and by company).
 */
class GetContractHistoryPageUseCase @Inject constructor(
    private val repository: ContractHistoryRepository,
) : UseCase<Unit, Observable<*>> {
    override fun invoke(param: Unit): Observable<*> = repository.getContractHistory()
}
