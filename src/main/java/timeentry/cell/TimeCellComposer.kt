package timeentry.cell

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.cell.CellComposer
import app.ui.model.HintHolder
import app.ui.model.RowBasicModel
import app.ui.row.RowItem
import app.ui.row.RowItem.RowEvent.ClickEvent

/**
 * Time entry cell composer.
 *
 * Owns event handling lifecycle, delegates rendering to TimeCell.
 */
class TimeCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<RowBasicModel> {
    /**
     * Render the time cell; the click handler is remembered per composer instance.
     */
    @Composable
    override fun Compose(item: RowBasicModel, modifier: Modifier) {
        // Keyed on this composer, so TimeCell receives a stable handler across recompositions;
        // since eventListener is a val, reusing the lambda cannot point at an old dispatcher.
        val handleCellClick = remember(this) {
            { cell: HintHolder ->
                eventListener.dispatch(cell, ClickEvent)
            }
        }

        TimeCell(
            cell = item,
            modifier = modifier,
            onCellClick = handleCellClick
        )
    }
}
