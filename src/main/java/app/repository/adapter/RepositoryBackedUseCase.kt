package app.repository.adapter

import app.data.ContractHistoryRepository
import app.usecase.Invoker
import io.reactivex.rxjava3.core.Observable

/**
 * Exposes [ContractHistoryRepository.getHistory] as an [Invoker].
 */
class RepositoryBackedUseCase (
    private val repository: ContractHistoryRepository,
) : Invoker {

    /**
     * Returns the repository's history stream.
     */
    fun fetchData(param: Unit): Observable<*> {
        // The param is ignored, so every call returns the same repository history.
        return repository.getHistory()
    }

    override fun invoke(p1: Unit): Any {
        return fetchData(p1)
    }
}
