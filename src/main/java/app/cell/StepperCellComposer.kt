package app.cell

import app.ui.composer.CellComposer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.StepperCell

/**
 * Passes no event callback, so stepper interactions never reach a row dispatcher.
 */
class StepperCellComposer : CellComposer<StepperCell> {
    @Composable
    override fun Compose(item: StepperCell, modifier: Modifier) {
        CellStepper(
            item = item,
            modifier = modifier
        )
    }
}
