package app.documents.collection

import app.core.rx.UseCase
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import wr.k_2

class DocumentCollectionSearch(private val source: DocumentDataSource) :
    UseCase<String, k_2<DocumentCollectionDocumentInputVital>> {

    override fun invoke(params: String): k_2<DocumentCollectionDocumentInputVital> {
        return searchDocuments(params)
    }

    /**
     * Each result's documentId is replaced by the query string, so consumers see the query as the
     * id.
     */
    fun searchDocuments(query: String): k_2<DocumentCollectionDocumentInputVital> =
        source.search(query)
            .map { SearchQueryApplier(query).applyQuery(it) }

    private class SearchQueryApplier(private val query: String) {
        fun applyQuery(it: DocumentCollectionDocumentInputVital) = it.copy(
            documentId = query
        )
    }
}
