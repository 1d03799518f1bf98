/*
 * Submits a document input through the data source and, once the submission completes or fails,
 * sends two events on the relay: a documents-changed notification, then a refresh event with an
 * empty list.
 */
package document.sync

import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputId
import data.DocumentDataSource
import events.DocumentsRefreshEvent
import app.jalvevex.events.EventRelay
import events.notifyDocumentsChanged
import usecase.SubmitDocumentInputUseCase

class DocumentSubmitter(
    private val source: DocumentDataSource,
    private val appEventStream: EventRelay
) : SubmitDocumentInputUseCase {

    override fun invoke(param: DocumentCollectionDocumentInputId) =
        source.submitDocumentInput(param)
            .doOnTerminate {
                appEventStream.notifyDocumentsChanged()
            }
            .doOnTerminate {
                appEventStream.send(
                    DocumentsRefreshEvent(
                        emptyList()
                    )
                )
            }
}
