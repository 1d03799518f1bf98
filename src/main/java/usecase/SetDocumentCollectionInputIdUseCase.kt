package usecase

import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Saves an ID document's number, issue and expiry dates for the collection.
 */
class SetDocumentCollectionInputIdUseCase(private val documentDataSource: DocumentDataSource) {

    operator fun invoke(input: DocumentCollectionDocumentInputId): Observable<*> =
        documentDataSource.setDocumentCollectionInputId(input)
}
