package timeentry.cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.cell.CellComposer
import app.ui.model.CtaItemModel
import app.ui.row.CtaCell
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent.ClickEvent

/**
 * CTA (Call-To-Action) cell composer.
 *
 * Owns event handling lifecycle (remember block), delegates rendering to CtaActionCell.
 */
class CtaActionCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<CtaItemModel> {
    /**
     * Render the CTA cell.
     *
     * The remember() ensures the onCellClick handler is reused across recompositions
     * of this composer instance.
     */
    @Composable
    override fun Compose(item: CtaItemModel, modifier: Modifier) {
        // Keyed on this composer, so the lambda is rebuilt only when the instance changes and
        // CtaActionCell gets the same handler on every recomposition; eventListener is a val, so
        // the kept lambda never goes stale.
        val handleCellClick = remember(this) {
            { cell: CtaCell ->
                eventListener.dispatch(cell, ClickEvent)
            }
        }

        CtaActionCell(
            cell = item,
            modifier = modifier,
            onCellClick = handleCellClick
        )
    }
}
