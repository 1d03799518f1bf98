/*
 * Starts document capture by posting a deep link, then waits for the activity result that carries
 * the same request code and emits the returned data string. The deep link opens the capture camera
 * when a camera config is given, and the time detail home screen otherwise. Navigation happens on
 * subscribe, and only after that does the stream start listening to the app event relay.
 */
package app.files

import app.callbacks.CameraCaptureContract
import app.jalvevex.events.ActivityResultEvent
import app.jalvevex.events.EventRelay
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import io.reactivex.rxjava3.core.Observable

class DocumentCaptureNavigation(
    private val appEventStream: EventRelay,
    private val navigationStream: NavigationStream,
    private val deepLinkFactory: DeepLinkFactory
) : CameraCaptureContract {

    override fun invoke(params: CameraCaptureContract.CameraCaptureParams): Observable<String> {
        return Observable.fromCallable { navigateToCapture(params) }
            .switchMap {
                // Because take(1) runs before the blank filter, a result with no data string
                // completes the stream without emitting anything, instead of waiting for a later
                // result.
                appEventStream.events
                    .filter { event -> event is ActivityResultEvent }
                    .map { event -> event as ActivityResultEvent }
                    .filter { activityResultEvent -> activityResultEvent.requestCode == params.requestCode }
                    .take(1)
                    .map { activityResultEvent -> activityResultEvent.data?.dataString ?: "" }
                    .filter { uri -> uri.isNotBlank() }
            }
    }

    private fun navigateToCapture(params: CameraCaptureContract.CameraCaptureParams) {
        val cameraConfig = params.cameraConfig
        // A null cameraConfig does not fail here; it falls back to the time detail home deep link.
        val deepLinkFactoryCreate: DeepLink.Builder =
            if (cameraConfig != null) {
                deepLinkFactory.buildDocCaptureCamera(cameraConfig)
            } else {
                deepLinkFactory.buildTimeDetailHome()
            }

        // This is the same request code that invoke filters results on, so the result from this
        // navigation gets matched back to this call.
        deepLinkFactoryCreate.requestCode = params.requestCode

        navigationStream.postDeepLinkRequest(deepLinkFactoryCreate)
    }

}
