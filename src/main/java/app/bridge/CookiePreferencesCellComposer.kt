/*
 * Draws a cookie-preferences cell through CookiePreferencesCell. Each change the cell reports
 * becomes a click event on the row dispatcher.
 */
package app.bridge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.bravolor.cell.CookiePreferencesModelCell
import app.ui.row.RowItem

class CookiePreferencesModelCellComposer(
    private val eventListener: RowItem.RowEventDispatcher
) : CellComposer<CookiePreferencesModelCell> {
    @Composable
    override fun Compose(item: CookiePreferencesModelCell, modifier: Modifier) {
        // The changed model from onChange is dispatched, not the original item.
        CookiePreferencesCell(
            cell = item,
            modifier = modifier,
            onChange = { cell -> eventListener.dispatch(cell, RowItem.RowEvent.ClickEvent) }
        )
    }
}
