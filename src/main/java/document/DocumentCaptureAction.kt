/*
 * Use case turning a document picker method and optional camera configuration into an Observable
 * of strings.
 */
package document

import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface DocumentCaptureAction : UseCase<DocumentCaptureAction.Params, Observable<String>>
{
    data class Params(val method: DocumentPickerMethod, val docCaptureCameraConfig: DocCaptureCameraConfig?)
}
