/*
 * Builds the core identity-document input from its network form. It copies the number and issue
 * date, renames expiryDate to expirationDate, and drops a blank document type.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionDocumentInputIdOutput
import format.LoggedMapper

class DocumentCollectionDocumentInputIdConverter : LoggedMapper<DocumentCollectionDocumentInputIdOutput, DocumentCollectionDocumentInputId> {
    override fun convert(t: DocumentCollectionDocumentInputIdOutput): DocumentCollectionDocumentInputId {
        // isBlank also matches whitespace-only text, so a type of three spaces becomes null. Any
        // text with at least one visible character is kept unchanged.
        return DocumentCollectionDocumentInputId(
            documentId = "",
            documentNumber = t.documentNumber,
            issueDate = t.issueDate,
            expirationDate = t.expiryDate,
            // A blank document type is treated as absent
            documentType = t.documentType.takeIf { !it.isBlank() },
        )
    }
}
