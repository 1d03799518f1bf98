package composeview

import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.resources3.createToolbarPage

/**
 * A page with [topAppBar] over the cells of [content]; [title] names the page to accessibility
 * services.
 */
fun Fragment.createScreenView(
    topAppBar: @Composable () -> Unit,
    content: LiveData<List<Any>>,
    title: String,
) = createToolbarPage(toolbar = topAppBar, content = content).also {
    ViewCompat.setAccessibilityPaneTitle(it, title)
}
