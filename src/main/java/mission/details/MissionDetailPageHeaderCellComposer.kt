/*
 * Fits MissionDetailPageHeaderCell into the CellComposer interface, passing the HeaderCell item
 * and the modifier straight through.
 */
package mission.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell2.HeaderCell
import app.ui.composer.CellComposer

class HeaderCellComposer : CellComposer<HeaderCell> {
    @Composable
    override fun Compose(item: HeaderCell, modifier: Modifier) {
        MissionDetailPageHeaderCell(
            cell = item,
            modifier = modifier,
        )
    }

}
