/*
 * Renders the security-training row with the large cell layout. For this subtree only, the theme's
 * tag atom is swapped for one with 4 dp rounded corners and a 24 dp minimum height.
 */
package mission.details

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cell.CellModel
import app.cell2.SecurityTrainingCellDecorator
import app.ui.atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import ui.cell.row.LargeCellLayout

@Composable
fun MissionDetailPageSecurityTrainingCell(
    cell: SecurityTrainingCellDecorator,
    modifier: Modifier = Modifier,
    onClick: (CellModel) -> Unit = {}
) {
    // Read from the current theme, so the copy keeps every other atom value.
    val atoms = ThemeAccessor.atoms

    val tagAtom = atoms.tag.copy(
        roundedShape = RoundedCornerShape(4.dp),
        minHeight = 24.dp
    )

    // Provide the modified atoms system at call site
    CompositionLocalProvider(
        LocalAtoms provides atoms.copy(tag = tagAtom)
    ) {
        // Only content inside this provider sees the modified tag.
        LargeCellLayout(cell, modifier, onClick)
    }
}
