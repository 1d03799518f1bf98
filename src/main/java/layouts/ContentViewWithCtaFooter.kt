package layouts

import android.view.View
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.cell.CellHost
import app.resources3.createComposePage
import app.ui.compose.PageLayoutWithCtaFooter
import app.ui.compose.Toolbar
import app.ui.row.CtaCell
import app.ui.row.RowItem
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import kotlinx.collections.immutable.toImmutableList

/**
 * A page of [fragment]: a toolbar ([title], [header] as its back action, [contentScope] at its
 * end), the cells of [cellState], and the CTA of [cellsLiveData] as its footer, [spacing] above
 * the page's bottom edge.
 */
fun contentViewWithCtaFooter(
    fragment: Fragment,
    title: String,
    header: () -> Unit,
    cellsLiveData: LiveData<out Optional<out RowItem>>,
    cellState: LiveData<List<RowItem>>,
    spacing: Dp,
    contentScope: @Composable RowScope.() -> Unit,
): View = fragment.createComposePage(fragment.requireContext()) {
    val cells by cellState.observeAsState(initial = emptyList())
    val footer: Optional<out RowItem> by cellsLiveData.observeAsState(initial = Optional.empty())
    PageLayoutWithCtaFooter(
        toolbar = { Toolbar(title = title, onNavigationClick = header, trailingContent = contentScope) },
        content = cells.toImmutableList(),
        cell = footer.getOrNull(),
        modifier = Modifier.padding(bottom = spacing),
        composers = CellHost.rememberComposerMap(animate = true),
    )
}
