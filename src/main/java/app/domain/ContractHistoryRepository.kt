/*
 * Declares four contract-history queries. Each returns an untyped Observable, so callers must cast
 * what it emits; the list query takes a cell action and the tree query takes an id.
 */
package app.domain

import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.ContractRepositoryImpl] is its implementation.
 */
interface ContractHistoryRepository {
    fun getContractPages(): Observable<*>

    fun getContractHistory(): Observable<*>

    fun getContractListPages(action: ContractHistoryCellAction): Observable<*>

    fun getContractTreePages(id: Int): Observable<*>
}

