/*
 * Saves the chosen profile input id for the document collection. When that save terminates either
 * way, it tells the app relay that documents changed and that the profile should refresh.
 */
package profile

import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import datasource.DocumentDataSource
import app.jalvevex.events.EventRelay
import appevents.sendProfileRefreshEvent
import events.notifyDocumentsChanged
import io.reactivex.rxjava3.core.Observable
import app.core.rx.UseCase

class DocumentProfileInputUseCase(
    private val documentDataSource: DocumentDataSource, 
    private val appEventStream: EventRelay
) : UseCase<DocumentCollectionProfileInputId, Observable<Any>> {

    override fun invoke(
        param: DocumentCollectionProfileInputId,
    ): Observable<Any> {
        return documentDataSource.setDocumentCollectionProfileInputId(param).cast(Any::class.java)
            .doOnTerminate { emitLoadingFinished() }
            .doOnTerminate { emitProfileRefreshed() }
    }

    private fun emitLoadingFinished() {
        appEventStream.notifyDocumentsChanged()
    }

    private fun emitProfileRefreshed() {
        appEventStream.sendProfileRefreshEvent()
    }
}
