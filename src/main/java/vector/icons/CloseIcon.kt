/*
 * Builds a close (X) icon on first access and caches it, exposed as an extension property on
 * Icons.Outlined. The icon is a 24dp vector on a 24-unit viewport, filled black.
 */
package vector.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Icons.Outlined.CloseIcon: ImageVector
    get() {
        // Later reads return the instance stored in closeIcon by the first read.
        if (closeIcon != null) {
            return closeIcon!!
        }
        closeIcon = Builder(name = "Outlined.Close", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // One closed outline traces both diagonals of the X. For example, the notch points
            // (12, 10.59) and (12, 13.41) sit 1.41 above and below the centre (12, 12).
            path(fill = SolidColor(Color.Black)) {
                moveTo(19.0f, 6.41f)
                lineTo(17.59f, 5.0f)
                lineTo(12.0f, 10.59f)
                lineTo(6.41f, 5.0f)
                lineTo(5.0f, 6.41f)
                lineTo(10.59f, 12.0f)
                lineTo(5.0f, 17.59f)
                lineTo(6.41f, 19.0f)
                lineTo(12.0f, 13.41f)
                lineTo(17.59f, 19.0f)
                lineTo(19.0f, 17.59f)
                lineTo(13.41f, 12.0f)
                lineTo(19.0f, 6.41f)
                close()
            }
        }.build()
        return closeIcon!!
    }

/**
 * Cache backing CloseIcon, null until the getter first runs.
 */
private var closeIcon: ImageVector? = null
