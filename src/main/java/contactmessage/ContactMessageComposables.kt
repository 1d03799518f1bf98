/*
 * Holds the back-arrow icon for the contact message toolbar as a composable lambda; its null
 * content description leaves the icon unannounced by accessibility services.
 */
package contactmessage

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object ContactMessageComposables {
    object ToolbarAction {
        /** The toolbar's back icon. */
        val icon: @Composable () -> Unit = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
    }
}
