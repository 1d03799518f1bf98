/*
 * Plugs the security-training cell into the cell composer system and turns its taps into row click
 * events.
 */
package mission.details

import app.cell2.SecurityTrainingCellDecorator
import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEventDispatcher
import app.ui.row.RowItem.RowEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SecurityTrainingCellComposer(
    private val eventListener: RowEventDispatcher
) : CellComposer<SecurityTrainingCellDecorator> {

    @Composable
    override fun Compose(item: SecurityTrainingCellDecorator, modifier: Modifier) {
        // The clicked cell model is dispatched as a ClickEvent to the injected dispatcher.
        MissionDetailPageSecurityTrainingCell(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowEvent.ClickEvent) }
        )
    }
}
