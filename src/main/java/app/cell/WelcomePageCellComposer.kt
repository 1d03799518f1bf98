/*
 * Renders a WelcomeCell through welcomePage and forwards each cell action to the injected
 * dispatcher as a click event.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher
import app.ui.row.WelcomeCell

class WelcomePageCellComposer(private val eventListener: RowEventDispatcher) : CellComposer<WelcomeCell> {

    @Composable
    override fun Compose(item: WelcomeCell, modifier: Modifier) {
        // Whatever value welcomePage passes to onCellAction is dispatched unchanged, always paired
        // with RowEvent.Click.
        welcomePage(item, modifier, onCellAction = {
            eventListener.dispatch(it, RowEvent.Click)
        })
    }

}
