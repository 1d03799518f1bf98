package app.callbacks

import app.core.rx.UseCase
import com.soldania.core.data.model.document.MireLiaCameraConfig

interface CameraCaptureContract : UseCase {
    /**
     * A null cameraConfig is allowed alongside the request code.
     */
    data class Params(val requestCode: Int, val cameraConfig: MireLiaCameraConfig?)
}
