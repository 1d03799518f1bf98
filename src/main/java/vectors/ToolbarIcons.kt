package vectors

import androidx.compose.ui.graphics.vector.ImageVector
import icons.IconFamily

/** The close icon of [family], for a toolbar that closes its screen. */
fun getCloseIcon(family: IconFamily): ImageVector = family.close
