package page

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.resources3.createStickyCtaToolbarPage
import app.ui.row.RowItem
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import java.util.Optional

/**
 * A page of [sectionsState]'s rows under the [content] toolbar, with an optional sticky CTA and a
 * status bar in [themeColorState]'s colour; [toolbarId] tags the scrollable list.
 */
fun Fragment.createPage(
    sectionsState: LiveData<List<RowItem>>,
    themeColorState: LiveData<ThemeColor>,
    stickyCtaState: LiveData<Optional<StickyCtaStemCell>>,
    toolbarId: Int,
    content: @Composable () -> Unit,
) = createStickyCtaToolbarPage(
    toolbar = content,
    content = sectionsState.map<List<RowItem>, List<Any>> { it },
    stickyCtaCell = stickyCtaState,
    statusBarTheme = themeColorState,
    scrollableId = toolbarId,
)
