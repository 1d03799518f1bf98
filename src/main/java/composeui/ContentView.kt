package composeui

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.resources3.createTitledToolbarPage
import scope.ContentScope

/**
 * A titled toolbar page over a list of cells: [loaderBuilder] draws the toolbar's actions and
 * [flags] is the id of the page's scrollable list.
 */
fun Fragment.contentView(
    title: String,
    navigation: () -> Unit,
    content: LiveData<List<Any>>,
    loaderBuilder: @Composable ContentScope.() -> Unit,
    flags: Int,
) = createTitledToolbarPage(
    title = title,
    onNavigateUp = navigation,
    content = content,
    actions = loaderBuilder,
    scrollableId = flags,
)
