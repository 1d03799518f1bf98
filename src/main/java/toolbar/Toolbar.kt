/*
 * Two Compose toolbars. The first passes its arguments on to app.ui.compose.Toolbar under that
 * function's parameter names. The second stacks a flat TopAppBar over a RecyclerView hosted
 * through AndroidView, so a view-based adapter's rows show under a Compose bar.
 */
package toolbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The app's toolbar with a back icon running [navigationIcon] and trailing [actions]. */
@Composable
fun Toolbar(
    title: String,
    navigationIcon: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) = app.ui.compose.Toolbar(title = title, onNavigationClick = navigationIcon, trailingContent = actions)

/** The app's toolbar with [handleBackClick] as its navigation icon, over the rows of [list]. */
@Composable
fun Toolbar(
    title: String,
    list: RecyclerView.Adapter<*>,
    handleBackClick: @Composable () -> Unit,
) = Column(Modifier.fillMaxSize()) {
    // Surface colour and zero elevation keep the bar flat above the list.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = handleBackClick,
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp,
    )
    // factory runs once to create the RecyclerView with a vertical LinearLayoutManager, and update
    // sets the adapter again on recomposition. weight(1f) gives the list all the height the Column
    // has left below the bar.
    AndroidView(
        factory = { context -> RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) } },
        modifier = Modifier.fillMaxWidth().weight(1f),
        update = { it.adapter = list },
    )
}
