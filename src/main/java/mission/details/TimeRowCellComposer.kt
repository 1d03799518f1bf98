/*
 * Renders a TimeRowCell by passing the item and modifier unchanged to MissionDetailPageTimeCell,
 * serving as the CellComposer for that cell type.
 */
package mission.details

import app.cell2.TimeRowCell
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer

class TimeRowCellComposer : CellComposer<TimeRowCell> {

    @Composable
    override fun Compose(item: TimeRowCell, modifier: Modifier) {
        MissionDetailPageTimeCell(item, modifier)
    }
}
