package document

import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.MireLiaCameraConfig
import app.core.rx.UseCase

interface DocumentCaptureAction : UseCase
{
    // Carries the picker method and an optional camera configuration that may be null.
    data class Params(val method: DocumentPickerMethod, val mireLiaCameraConfig: MireLiaCameraConfig?)
}
