/*
 * Passes the given string key to the repository's history detail lookup and returns its result.
 */
package app.lookup

import app.repository.ReimbursementRepository
import usecase.HistoryDetailPageUseCase

internal class NameLookupFunction(
    private val source: ReimbursementRepository
) : HistoryDetailPageUseCase {
    override fun invoke(param: String) = source.getHistoryDetail(param)
}
