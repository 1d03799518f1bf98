/*
 * Converts one titled section of the document list by copying its title and mapping each entry of
 * sectionContent with an injected entry mapper. That mapper has the same input and output types as
 * DocumentCollectionListDocumentConverter.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.collection.DocumentCollectionListDocument
import com.soldania.core.data.model.document.collection.DocumentCollectionListSection
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionListDocumentOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionListSectionOutput
import format.LoggedMapper

class DocumentCollectionListSectionConverter(
    private val documentConverter: LoggedMapper<DocumentCollectionListDocumentOutput, DocumentCollectionListDocument>,
) : LoggedMapper<DocumentCollectionListSectionOutput, DocumentCollectionListSection> {
    override fun convert(t: DocumentCollectionListSectionOutput): DocumentCollectionListSection {
        // An empty sectionContent gives a section with no documents. Entries are converted one at
        // a time in their incoming order.
        return DocumentCollectionListSection(
            sectionTitle = t.sectionTitle,
            sectionContent = t.sectionContent.map(documentConverter),
        )
    }
}
