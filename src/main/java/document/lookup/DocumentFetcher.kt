/*
 * Fulfils the time-entry detail use case by passing the string straight to the document
 * repository's fetch and returning its observable unchanged.
 */
package document.lookup

import documents.DocumentRepository
import timeentry.detail2.GetTimeEntryDetailUseCase
import reactive.Observable

class DocumentFetcher constructor(private val repository: DocumentRepository) : GetTimeEntryDetailUseCase {

    override fun invoke(param: String): Observable<Void?> {
        return repository.fetch(param)
    }

}
