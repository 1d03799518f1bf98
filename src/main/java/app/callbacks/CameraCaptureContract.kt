/*
 * Declares a use case that takes a request code and an optional camera config, and emits strings.
 */
package app.callbacks

import app.core.rx.UseCase
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import io.reactivex.rxjava3.core.Observable

interface CameraCaptureContract : UseCase<CameraCaptureContract.CameraCaptureParams, Observable<String>> {
    data class CameraCaptureParams(val requestCode: Int, val cameraConfig: DocCaptureCameraConfig?)
}
