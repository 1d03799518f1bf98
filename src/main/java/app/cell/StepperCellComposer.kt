/*
 * Draws any app.ui.row.Cell with CellStepper; it takes no dispatcher, so it forwards no events
 * itself.
 */
package app.cell

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.Cell

class StepperCellComposer : CellComposer<Cell> {
    @Composable
    override fun Compose(item: Cell, modifier: Modifier) {
        CellStepper(
            cell = item,
            modifier = modifier
        )
    }
}
