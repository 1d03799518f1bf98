/*
 * Loads document input data for a query string and stamps the query onto each result. invoke
 * delegates to searchDocuments.
 */
package app.documents.collection

import app.core.rx.UseCase
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

class DocumentCollectionSearch(private val source: DocumentDataSource) :
    UseCase<String, Observable<DocumentCollectionDocumentInputVital>> {

    override fun invoke(params: String): Observable<DocumentCollectionDocumentInputVital> {
        return searchDocuments(params)
    }

    /**
     * cast makes the stream fail with ClassCastException on an item of another type. Each item
     * that passes is copied with documentId set to the query.
     */
    fun searchDocuments(query: String): Observable<DocumentCollectionDocumentInputVital> =
        source.getDocumentCollectionInputVital(query).cast(DocumentCollectionDocumentInputVital::class.java)
            .map { SearchQueryApplier(query).applyQuery(it) }

    /**
     * Builds a new applier per item; it keeps only the query.
     */
    private class SearchQueryApplier(private val query: String) {
        fun applyQuery(it: DocumentCollectionDocumentInputVital) = it.copy(
            documentId = query
        )
    }
}
