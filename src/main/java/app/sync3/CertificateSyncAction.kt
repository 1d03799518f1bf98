package app.sync3

import app.cv.data.CvDegreeSource
import app.jalvevex.events.ComposeContentScope
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendClearEvent
import app.jalvevex.events.sendRefreshEvent
import app.profile2.DocumentsContract
import io.reactivex.rxjava3.core.Observable

class CertificateSyncAction(
    private val appEventStream: EventRelay,
    private val certificatesSource: CvDegreeSource
)  : DocumentsContract
{
    // Merges the parameter's certificates and files. The three event hooks run when that merge
    // terminates, not when this method returns.
    override fun checkCertificates(param: DocumentsContract.DocumentsParams): Observable
    {
        return certificatesSource.mergeDegrees(
            param.certificates,
            param.files
        )

        .doOnTerminate{

            emitPinningEvent()
        }


            .doOnTerminate{ clearAppEvents() }
            .doOnTerminate { refreshAppEvents() }

    }

    private fun emitPinningEvent()
    {
        appEventStream.onNext(ComposeContentScope)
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
