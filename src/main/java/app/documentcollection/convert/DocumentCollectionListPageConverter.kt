/*
 * Converts a whole document-list page from its network form. It copies the title, parses the
 * flowType text into Document.FlowType, and passes each section through an injected section mapper
 * whose input and output types match DocumentCollectionListSectionConverter.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.collection.DocumentCollectionListPage
import com.soldania.core.data.model.document.collection.DocumentCollectionListSection
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionListPageOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionListSectionOutput
import format.LoggedMapper

class DocumentCollectionListPageConverter(
    private val sectionConverter: LoggedMapper<DocumentCollectionListSectionOutput, DocumentCollectionListSection>,
) : LoggedMapper<DocumentCollectionListPageOutput, DocumentCollectionListPage> {
    override fun convert(t: DocumentCollectionListPageOutput): DocumentCollectionListPage {
        // valueOf throws IllegalArgumentException when flowType is not an exact constant name, so
        // no page is built in that case. Sections keep their incoming order, and an empty list
        // stays empty.
        return DocumentCollectionListPage(
            title = t.title,
            flowType = Document.FlowType.valueOf(t.flowType),
            sections = t.sections.map(sectionConverter),
        )
    }
}
