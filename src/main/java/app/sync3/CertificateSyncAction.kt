/*
 * Merges the certificates and captured files carried in the params through the degree source. When
 * that stream completes or errors, it sends three events on the relay in order:
 * ComposeContentScope, then a clear event, then a refresh event.
 */
package app.sync3

import app.cv.data.CvDegreeSource
import app.jalvevex.events.CertificateAddedEvent as ComposeContentScope
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendClearEvent
import app.jalvevex.events.sendRefreshEvent
import app.profile2.DocumentsContract
import io.reactivex.rxjava3.core.Observable
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.core.data.model.document.DocCaptureConfig

class CertificateSyncAction(
    private val appEventStream: EventRelay,
    private val certificatesSource: CvDegreeSource
)  : DocumentsContract
{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: DocumentsContract.Params): Observable<Any>
    {
        // Each doOnTerminate fires on completion or error, but not on disposal. They run in
        // chaining order, and before the terminal signal reaches the subscriber.
        return certificatesSource.mergeDegrees(
            param.certificates as List<WorkerCertificate>,
            param.files as List<Pair<DocCaptureConfig, FileData>>
        )

        .doOnTerminate{

            emitPinningEvent()
        }


            .doOnTerminate{ clearAppEvents() }
            .doOnTerminate { refreshAppEvents() }

    }

    private fun emitPinningEvent()
    {
        // ComposeContentScope is the imported event alias, and it is emitted as the value itself.
        appEventStream.emit(ComposeContentScope)
    }

    private fun clearAppEvents()
    {
       appEventStream.sendClearEvent()
    }

    private fun refreshAppEvents()
    {
        appEventStream.sendRefreshEvent()
    }
}
