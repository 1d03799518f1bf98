package deleteicon

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources3.ResourceIds

object DeleteIconComposables {
    /**
     * The delete icon, described by the loginHint string.
     */
    val deleteIconContent: @Composable () -> Unit = {
        Icon(buildDeleteIcon(), stringResource(ResourceIds.loginHint))
    }
}
