package resources

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.resources3.createStickyCtaPage
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import contactscreen.ContactScreenKind
import java.util.Optional

/**
 * A help contact screen's page: the toolbar (the screen kind's title when none is given), the
 * form's sections and its sticky send button.
 */
@Suppress("UNCHECKED_CAST")
fun Fragment.createContactPage(
    title: String,
    backHandler: () -> Unit,
    sectionState: LiveData<out List<*>>,
    cellState: LiveData<out Optional<*>>,
    screenKind: ContactScreenKind,
) = createStickyCtaPage(
    title = title.ifEmpty { getString(screenKind.title) },
    onNavigateUp = backHandler,
    content = sectionState as LiveData<List<Any>>,
    stickyCtaCell = cellState as LiveData<Optional<StickyCtaStemCell>>,
)
