/*
 * Serves document loads by index, passing each call straight to the contract history repository.
 */
package app.document.fetch

import app.data.ContractHistoryRepository
import app.usecase.DocumentFetchFunction

class DocumentByIndexFetcher(
    private val repository: ContractHistoryRepository
) : DocumentFetchFunction {

    override fun invoke(index: Int) = repository.load(index)

}
