package toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The app's toolbar with a back icon running [navigationIcon] and trailing [actions]. */
@Composable
fun Toolbar(
    title: String,
    navigationIcon: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) = app.ui.compose.Toolbar(title = title, onNavigationClick = navigationIcon, trailingContent = actions)
