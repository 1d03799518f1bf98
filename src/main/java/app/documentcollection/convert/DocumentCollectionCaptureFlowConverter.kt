/*
 * Converts a network capture-flow output into the core capture flow by passing each entry of its
 * list through an injected card mapper. The card mapping is therefore chosen by whoever builds
 * this converter, not fixed here.
 */
package app.documentcollection.convert

import com.soldania.core.data.model.document.collection.DocumentCollectionCaptureFlow
import com.soldania.core.data.model.document.collection.DocumentCollectionCaptureFlowCard
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionCaptureFlowCardOutput
import com.soldania.feature.network.data.model.document.collection.DocumentCollectionCaptureFlowOutput
import format.LoggedMapper

class DocumentCollectionCaptureFlowConverter(
    private val cardConverter: LoggedMapper<DocumentCollectionCaptureFlowCardOutput, DocumentCollectionCaptureFlowCard>,
) : LoggedMapper<DocumentCollectionCaptureFlowOutput, DocumentCollectionCaptureFlow> {
    override fun convert(t: DocumentCollectionCaptureFlowOutput): DocumentCollectionCaptureFlow {
        // Cards keep their incoming order, and an empty list gives a flow whose list is also
        // empty.
        return DocumentCollectionCaptureFlow(
            list = t.list.map(cardConverter),
        )
    }
}
