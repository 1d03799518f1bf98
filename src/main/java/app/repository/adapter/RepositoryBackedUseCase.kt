/*
 * Adapts the contract-history repository to the UseCase interface with a Unit parameter. Calling
 * invoke hands back the repository's stream without subscribing to it.
 */
package app.repository.adapter

import app.core.rx.UseCase
import app.domain.ContractHistoryRepository
import io.reactivex.rxjava3.core.Observable

/**
 * Exposes [ContractHistoryRepository.getContractHistory] as a [UseCase].
 */
class RepositoryBackedUseCase (
    private val repository: ContractHistoryRepository,
) : UseCase<Unit, Any> {

    /**
     * Returns the repository's history stream.
     */
    fun fetchData(param: Unit): Observable<*> {
        return repository.getContractHistory()
    }

    override fun invoke(p1: Unit): Any {
        return fetchData(p1)
    }
}
