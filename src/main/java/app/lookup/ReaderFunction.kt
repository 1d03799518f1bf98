/*
 * Fulfils the history page use case by returning the repository's history list stream as is.
 */
package app.lookup

import app.repository.ReimbursementRepository
import io.reactivex.rxjava3.core.Observable
import usecases.HistoryPageUseCase

internal class ReaderFunction(
    private val source: ReimbursementRepository
) : HistoryPageUseCase {
    override fun invoke(param: Unit): Observable<*> = source.getHistoryList()
}
