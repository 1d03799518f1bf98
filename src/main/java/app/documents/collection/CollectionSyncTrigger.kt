/*
 * Saves a document input through DocumentDataSource and, when that stream ends, tells listeners on
 * the EventRelay to reload. invoke only delegates to persistDocumentInput, which attaches the two
 * publish helpers to the save stream.
 */
package app.documents.collection

import app.core.persist.PersistUseCase
import app.jalvevex.events.DataChangedEvent
import app.jalvevex.events.EventRelay
import app.jalvevex.events.emitRefreshEvent
import com.soldania.core.data.model.document.collection.DocumentCollectionDocumentInputVital
import datasource.DocumentDataSource
import io.reactivex.rxjava3.core.Observable

class CollectionSyncTrigger(
    private val source: DocumentDataSource, private val eventStream: EventRelay
) : PersistUseCase<DocumentCollectionDocumentInputVital, Observable<DocumentCollectionDocumentInputVital>> {

    override fun invoke(params: DocumentCollectionDocumentInputVital): Observable<DocumentCollectionDocumentInputVital> {
        return persistDocumentInput(params)
    }

    /**
     * doOnTerminate runs on both completion and error, so both events fire even when the save
     * fails. The refresh event fires before the data-changed event, and this happens once per
     * subscription.
     */
    fun persistDocumentInput(params: DocumentCollectionDocumentInputVital): Observable<DocumentCollectionDocumentInputVital> =
        source.persistDocument(params)
            .doOnTerminate { publishRefreshEvent(eventStream) }
            .doOnTerminate { publishDataChangedEvent(eventStream) }

    private fun publishRefreshEvent(eventStream: EventRelay) {
        eventStream.emitRefreshEvent()
    }

    private fun publishDataChangedEvent(eventStream: EventRelay) {
        // Sends an empty list with the change event.
        eventStream.emit(DataChangedEvent(listOf()))
    }
}
