package composeview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.cell.CellHost
import app.resources3.createComposePage
import app.ui.atoms.SurfaceTheme
import app.ui.compose.PageLayoutWithStickyAnimatedCta
import app.ui.row.RowItem
import cells.ScreenTheme
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import java.util.Optional
import kotlinx.collections.immutable.toImmutableList

/**
 * A page with a toolbar, a pull-to-refresh list of cells and a sticky CTA: [state] tells whether a
 * refresh runs, [resume] holds the cells and [cta] the sticky CTA, if any.
 */
fun Fragment.createComposeView(
    top: @Composable () -> Unit,
    state: LiveData<Boolean>,
    onRefresh: () -> Unit,
    resume: LiveData<List<RowItem>>,
    cta: LiveData<Optional<StickyCtaStemCell>>,
    theme: ScreenTheme,
) = createComposePage(requireContext()) {
    SurfaceTheme(theme.color) {
        val refreshing by state.observeAsState(false)
        val cells by resume.observeAsState(emptyList())
        val sticky by cta.observeAsState(Optional.empty())
        PageLayoutWithStickyAnimatedCta(
            toolbar = top,
            content = cells.toImmutableList(),
            isRefreshing = refreshing,
            onRefresh = onRefresh,
            stickyCellModel = sticky.orElse(null),
            isFullScreen = false,
            isLoading = refreshing,
            composers = CellHost.rememberComposerMap(animate = true),
        )
    }
}
