package views

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.cell.CellHost
import app.resources3.createComposePage
import app.ui.compose.PageLayoutDialog
import app.ui.row.RowItem
import kotlinx.collections.immutable.toPersistentList

/** A dialog's page of the cells of [content]; with [scrollable], the page scrolls when it is too tall. */
fun Fragment.composeView(content: LiveData<out List<Any>>, scrollable: Boolean) = createComposePage(requireContext()) {
    val cells by content.observeAsState(initial = emptyList())
    PageLayoutDialog(
        content = cells.map { it as RowItem }.toPersistentList(),
        modifier = if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier,
        chatModifier = CellHost.rememberComposerMap(animate = true),
    )
}
