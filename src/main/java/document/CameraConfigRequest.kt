package document

import com.soldania.core.data.model.document.MireLiaCameraConfig
import app.core.rx.UseCase

interface CameraConfigRequest : UseCase
{
    // Wraps only a camera configuration, which callers may leave null.
    data class Params(val mireLiaCameraConfig: MireLiaCameraConfig?)
}
