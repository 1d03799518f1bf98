/*
 * Builds a flat top app bar on the surface color whose title and actions slots can each be
 * replaced by a row cell fed from LiveData. Each slot observes its LiveData as Compose state, with
 * an empty Optional as the initial value. When a dispatcher is given and an item is present, the
 * cell is drawn and its clicks go to the dispatcher; otherwise the plain title or the supplied
 * trailing content is shown. Slot contents keep the content alpha at full opacity.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.cell.CellHost
import app.resources3.ResourceIds
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEventDispatcher
import uikit.modifier.cellHost
import java.util.Optional

@Composable
fun Toolbar(
    title: String,
    modifier: Modifier = Modifier,
    leadingLiveData: LiveData<Optional<RowItem>>? = null,
    navigationIcon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
    onNavigationClick: () -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = ToolbarSingletonsKt.contentComposable,
    cellListener: RowEventDispatcher? = null,
    trailingLiveData: LiveData<Optional<RowItem>>? = null
) {
    TopAppBar(
        title = { ToolbarContent(leadingLiveData, cellListener, title) },
        modifier = modifier.cellHost(
            resourceId = ResourceIds.logoutLabel,
        ),
        navigationIcon = navigationIcon?.let { icon ->
            { ToolbarLeading(onNavigationClick, icon) }
        },
        actions = { TopAppBarContent(trailingLiveData, cellListener, trailingContent) },
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    )
}

@Composable
private fun ToolbarLeading(onNavigationClick: () -> Unit, navigationIcon: ImageVector) =
    CompositionLocalProvider(LocalContentAlpha provides 1f) {
        ToolbarNavigationButton(onNavigationClick, navigationIcon)
    }

@Composable
private fun ToolbarNavigationButton(onNavigationClick: () -> Unit, navigationIcon: ImageVector) =
    IconButton(
        onClick = onNavigationClick,
        modifier = Modifier.cellHost(
            resourceId = ResourceIds.emptyStateText
        )
    ) { ToolbarIcon(navigationIcon) }

@Composable
private fun ToolbarIcon(icon: ImageVector) =
    Icon(imageVector = icon, contentDescription = null)

@Composable
private fun ToolbarContent(liveData: LiveData<Optional<RowItem>>?, cellListener: RowEventDispatcher?, title: String) {
    // A null liveData leaves rowItems null, so the title text is shown. All three checks must pass
    // before get() runs, so get() is never called on an empty Optional.
    val rowItems = liveData?.observeAsState(initial = Optional.empty())?.value
    if (cellListener != null && rowItems != null && rowItems.isPresent) {
        CellHost.Cell(
            item = rowItems.get(),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true),
            onClick = cellListener
        )
    } else {
        CompositionLocalProvider(LocalContentAlpha provides 1f) {
            ToolbarTitleText(title)
        }
    }
}

@Composable
private fun ToolbarTitleText(title: String) =
    Text(text = title)

@Composable
private fun RowScope.TopAppBarContent(
    liveData: LiveData<Optional<RowItem>>?,
    cellListener: RowEventDispatcher?,
    content: @Composable RowScope.() -> Unit
) = CompositionLocalProvider(LocalContentAlpha provides 1f) {
    ToolbarTrailing(liveData, cellListener, content)
}

@Composable
private fun RowScope.ToolbarTrailing(
    liveData: LiveData<Optional<RowItem>>?,
    cellListener: RowEventDispatcher?,
    content: @Composable RowScope.() -> Unit
) {
    // This follows the same rules as the title slot: the cell is drawn only with a dispatcher and
    // a present item.
    val rowItems = liveData?.observeAsState(initial = Optional.empty())?.value
    if (cellListener != null && rowItems != null && rowItems.isPresent) {
        CellHost.Cell(
            item = rowItems.get(),
            modifier = Modifier.wrapContentHeight(unbounded = true),
            onClick = cellListener
        )
    } else {
        // This is the fallback when the cell cannot be shown; the default content draws nothing.
        content()
    }
}
