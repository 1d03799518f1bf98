/*
 * Builds the core vital-information document input from its network form. It maps ssn to
 * socialSecurityNumber, maps the ntt flags to isNtt and showNtt, and drops a blank document type.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionDocumentInputVitalOutput
import format.LoggedMapper

class DocumentCollectionDocumentInputVitalConverter : LoggedMapper<DocumentCollectionDocumentInputVitalOutput, DocumentCollectionDocumentInputVital> {
    override fun convert(t: DocumentCollectionDocumentInputVitalOutput): DocumentCollectionDocumentInputVital {
        // As with the identity input, a type made only of whitespace, such as a single tab, is
        // turned into null rather than passed on.
        return DocumentCollectionDocumentInputVital(
            documentId = "",
            socialSecurityNumber = t.ssn,
            isNtt = t.ntt,
            showNtt = t.showNtt,
            // A blank document type is treated as absent
            documentType = t.documentType.takeIf { !it.isBlank() },
        )
    }
}
