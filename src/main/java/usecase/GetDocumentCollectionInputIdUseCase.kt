package usecase

import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Loads what the worker already gave for an ID document of the collection (number, issue and expiry dates).
 */
class GetDocumentCollectionInputIdUseCase(private val documentDataSource: DocumentDataSource) {

    operator fun invoke(documentId: String): Observable<DocumentCollectionDocumentInputId> =
        documentDataSource.getDocumentCollectionInputId(documentId).cast(DocumentCollectionDocumentInputId::class.java)
}
