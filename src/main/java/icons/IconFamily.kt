package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The set of toolbar icons that screens draw in Compose (vectors.getCloseIcon reads it).
 */
object IconFamily {
    val close: ImageVector = Icons.Filled.Close
}
