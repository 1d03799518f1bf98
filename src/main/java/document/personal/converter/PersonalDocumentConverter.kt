/*
 * Maps a network personal document to the core model, running the nested document through the
 * injected mapper and resolving the status and flow type strings by constant name.
 */
package document.personal.converter

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import com.soldania.core.data.model.document.personal.PersonalDocument
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.document.personal.PersonalDocumentOutput
import format.LoggedMapper

class PersonalDocumentConverter(
    private val documentConverter: LoggedMapper<DocumentOutput, Document>
) : LoggedMapper<PersonalDocumentOutput, PersonalDocument> {

    override fun map(t: PersonalDocumentOutput): PersonalDocument {
        return PersonalDocument(
            t.objectId,
            t.title,
            t.type,
            t.document?.let(documentConverter::invoke),
            DocumentCollectionDocumentStatus.valueOf(t.status),
            t.readonly,
            Document.FlowType.valueOf(t.flowType)
        )
    }
}
