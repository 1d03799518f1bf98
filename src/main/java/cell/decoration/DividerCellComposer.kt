package cell.decoration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import decorationcell.CellModel
import app.ui.composer.CellComposer

/**
 * Composer that is used to display divider, which is described by [DividerCellModel]
 */
class DividerCellComposer : CellComposer<CellModel> {

    @Composable
    override fun Compose(item: CellModel, modifier: Modifier) {
        // Drawing is left to the model, so each model chooses its own divider.
        dividerForCell(item, modifier)
    }

}
