/*
 * Adapts LanguageListItemCell to the CellComposer contract, turning each click on the cell into a
 * ClickEvent dispatched with that cell.
 */
package app.rx

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.languages.LanguageListItemDelegate
import cells.CellModel
import composer.CellComposer
import row.RowEvents.RowEvent
import row.RowEvents.RowEventDispatcher

class LanguageListItemComposer(
    private val eventListener: RowEventDispatcher
) : CellComposer<LanguageListItemDelegate> {

    @Composable
    override fun Compose(
        item: LanguageListItemDelegate,
        modifier: Modifier
    ) {
        // Keyed on this composer, so the same click lambda is kept across recompositions and is
        // only rebuilt for a different composer instance.
        val onCellClick = remember(this) {
            { cell: CellModel ->
                eventListener.dispatch(
                    cell,
                    RowEvent.ClickEvent
                )
            }
        }
        LanguageListItemCell(item, modifier, onCellClick)
    }
}
