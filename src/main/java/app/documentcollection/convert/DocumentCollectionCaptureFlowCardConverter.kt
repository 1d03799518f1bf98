/*
 * Maps a network capture-flow card onto the core card model, copying the title as is and renaming
 * two fields: the output's objectId becomes id and docType becomes documentType.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.collection.DocumentCollectionCaptureFlowCard
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionCaptureFlowCardOutput
import format.LoggedMapper

class DocumentCollectionCaptureFlowCardConverter : LoggedMapper<DocumentCollectionCaptureFlowCardOutput, DocumentCollectionCaptureFlowCard> {
    override fun convert(t: DocumentCollectionCaptureFlowCardOutput): DocumentCollectionCaptureFlowCard {
        return DocumentCollectionCaptureFlowCard(
            id = t.objectId,
            title = t.title,
            documentType = t.docType,
        )
    }
}
