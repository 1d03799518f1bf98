package app.documentcollection.convert

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.collection.DocumentCollectionListSection
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionListSectionOutput
import format.LoggedMapper

class DocumentCollectionListSectionConverter(
    private val documentConverter: LoggedMapper<DocumentOutput, Document>,
) : LoggedMapper<DocumentCollectionListSectionOutput, DocumentCollectionListSection> {
    /**
     * Each document goes through the shared document converter in order; an exception on any one
     * document fails the whole section.
     */
    override fun convert(t: DocumentCollectionListSectionOutput): DocumentCollectionListSection {
        return DocumentCollectionListSection(
            sectionTitle = t.sectionTitle,
            documents = t.documents.map(documentConverter),
        )
    }
}
