/*
 * Converts one entry of a document list from its network form. It hands the nested document to an
 * injected mapper, parses the status text into DocumentCollectionDocumentStatus, and copies
 * incompleteStep as is.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import com.soldania.core.data.model.document.collection.DocumentCollectionListDocument
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionListDocumentOutput
import format.LoggedMapper

class DocumentCollectionListDocumentConverter(
    private val documentConverter: LoggedMapper<DocumentOutput, Document>,
) : LoggedMapper<DocumentCollectionListDocumentOutput, DocumentCollectionListDocument> {
    override fun convert(t: DocumentCollectionListDocumentOutput): DocumentCollectionListDocument {
        // Enum valueOf needs the exact, case-sensitive constant name. Any other status text,
        // including a lowercase variant, throws IllegalArgumentException from this call.
        return DocumentCollectionListDocument(
            document = documentConverter.invoke(t.document),
            status = DocumentCollectionDocumentStatus.valueOf(t.status),
            incompleteStep = t.incompleteStep,
        )
    }
}
