package document

import com.soldania.core.data.model.document.collection.DocumentCollectionError
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

/** Why the capture of a collection's document was refused, and what the worker can do next. */
class GetDocumentCollectionCaptureErrorUseCase(private val documentDataSource: DocumentDataSource) {

    operator fun invoke(documentId: String): Observable<DocumentCollectionError> =
        documentDataSource.getDocumentCollectionError(documentId).cast(DocumentCollectionError::class.java)
}
