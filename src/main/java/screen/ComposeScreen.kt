package screen

import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.resources3.createStickyCtaToolbarPage
import cells.ScreenTheme
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import java.util.Optional

/**
 * A page with [content] as its toolbar, the cells of [items] and the sticky CTA of [page], on
 * [theme]'s surface colour.
 */
fun Fragment.createComposeScreen(
    content: @Composable () -> Unit,
    items: LiveData<List<*>>,
    page: LiveData<Optional<StickyCtaStemCell>>,
    theme: ScreenTheme,
) = createStickyCtaToolbarPage(
    toolbar = content,
    content = items.map { it.filterNotNull() },
    stickyCtaCell = page,
    statusBarTheme = theme.color?.let { MutableLiveData(it) },
)
