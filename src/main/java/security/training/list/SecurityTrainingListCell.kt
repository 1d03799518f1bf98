/*
 * Renders a security-training cell through renderLarge with its tags restyled: it copies the
 * current theme atoms, swaps in a tag style with 4.dp rounded corners and a 24.dp minimum height,
 * and forwards the modifier and click callback unchanged.
 */
package security.training.list

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cell.training.SecurityTrainingCellWrapper
import app.ui.atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import app.ui.cell.CellModel
import ui.cell.row.renderLarge

@Composable
fun SecurityTrainingListCell(
    cell: SecurityTrainingCellWrapper,
    modifier: Modifier = Modifier,
    onCellClick: (CellModel) -> Unit = {},
) {
    val atoms = ThemeAccessor.getAtoms()
    val updatedTagsStyle = atoms.tag.copy(
        roundedShape = RoundedCornerShape(4.dp),
        minHeight = 24.dp,
    )

    // The changed atoms reach only the content of this block, so tags outside this cell keep the
    // theme's own style.
    CompositionLocalProvider(
        LocalAtoms provides atoms.copy(tag = updatedTagsStyle),
    ) {
        renderLarge(cell, modifier, onCellClick)
    }
}
