/*
 * Contract for observing a pick result, given an optional document-capture camera configuration.
 */
package document

import com.soldania.core.data.model.document.DocCaptureCameraConfig
import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface CameraConfigRequest
{
    fun observePickResult(param: CameraConfigParams): Observable<*>

    data class CameraConfigParams(val docCaptureCameraConfig: DocCaptureCameraConfig?)
}
