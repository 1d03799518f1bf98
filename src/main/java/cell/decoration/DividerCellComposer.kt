package cell.decoration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cellmodel.DividerCellModel
import composer.CellComposer

/**
 * Composer that is used to display divider, which is described by [DividerCellModel]
 */
class DividerCellComposer : CellComposer<DividerCellModel> {

    @Composable
    override fun compose(item: DividerCellModel, modifier: Modifier) {
        // Drawing is left to the model, so each model chooses its own divider.
        item.dividerForCell(modifier)
    }

}
