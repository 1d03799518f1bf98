package app.facematch

import com.soldania.core.data.model.document.PickDocumentResult
import document.CameraConfigRequest
import document.DocumentCaptureAction
import io.reactivex.rxjava3.core.Observable

/**
 * Takes a new capture through the document camera (DocCapture) and gives back the captured file's
 * local uri; the face match's relaunch opens the page again on it.
 */
class FaceCaptureAction(
    private val cameraConfigRequest: CameraConfigRequest,
) : DocumentCaptureAction {

    override fun invoke(param: DocumentCaptureAction.Params): Observable<String> =
        cameraConfigRequest.observePickResult(CameraConfigRequest.CameraConfigParams(param.docCaptureCameraConfig))
            .map { (it as PickDocumentResult).uri }
}
