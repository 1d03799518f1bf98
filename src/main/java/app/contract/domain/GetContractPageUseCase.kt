package app.contract.domain

import app.core.rx.UseCase
import app.domain.ContractHistoryRepository
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Loads the contracts tab's page (a ContractPage) from the server.
 */
class GetContractPageUseCase @Inject constructor(
    private val repository: ContractHistoryRepository,
) : UseCase<Unit, Observable<*>> {
    override fun invoke(param: Unit): Observable<*> = repository.getContractPages()
}
