package app.icons

import com.soldania.R
import com.soldania.core.data.model.ImageData

/** Icons of the application detail. */
object Icons {
    /** The icon of the button that cancels an application. */
    val applicationDetailCta: ImageData = ImageData.fromResourceId(R.drawable.ic_application_cancel)
}
