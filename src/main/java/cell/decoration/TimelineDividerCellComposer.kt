/*
 * Connects DividerCell items to CellComposer by passing each item and the caller's modifier
 * straight to TimelineDivider.
 */
package cell.decoration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import decorationcell.DividerCell
import app.ui.composer.CellComposer

class TimelineDividerCellComposer : CellComposer<DividerCell> {
    @Composable
    override fun Compose(item: DividerCell, modifier: Modifier) {
        TimelineDivider(item, modifier)
    }
}
