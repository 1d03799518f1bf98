/*
 * Waits for a single activity result that carries a document pick result. The capture flow starts
 * with a deep link, which is posted when the stream is subscribed.
 */
package app.documentpicker

import android.os.Build
import app.jalvevex.events.ActivityResultEvent
import app.jalvevex.events.EventRelay
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import document.CameraConfigRequest
import document.CameraConfigRequest.CameraConfigParams
import io.reactivex.rxjava3.core.Observable

class PickResultUseCase(
    private val appEventStream: EventRelay,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory,
) : CameraConfigRequest {

    override fun observePickResult(param: CameraConfigParams): Observable<*> = appEventStream
        .events
        .filter { it is ActivityResultEvent && it.requestCode == 102000 }
        .take(1L)
        .map {
            // The non-null assertions throw when the data or the extra is missing, and
            // onErrorComplete turns that into plain completion without a value.
            val data = (it as ActivityResultEvent).data!!

            // API 33 added the typed getter, so older versions fall back to the generic one.
            val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelableExtra("result", PickDocumentResult::class.java)!!
            } else {
                data.getParcelableExtra<PickDocumentResult>("result")!!
            }
            parcelable
        }
        .onErrorComplete()
        .doOnSubscribe {
            navigationStream.postDeepLinkRequest(
                deepLinkFactory
                    .buildDocCaptureResult(param.docCaptureCameraConfig)
            )
        }

}
