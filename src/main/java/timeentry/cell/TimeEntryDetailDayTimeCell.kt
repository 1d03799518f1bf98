/*
 * Draws a basic row cell whose caption is tinted by the cell's icon and whose pictogram is padded
 * by the small spacing token. Copies of the theme atoms carry both changes and are provided
 * through LocalAtoms, so only the renderRowBasicCell call nested here sees them.
 */
package timeentry.cell

import ui.cell.row.renderRowBasicCell
import app.ui.atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import app.ui.cell.model.CellModel
import app.ui.cell.row.RowBasicModel
import app.ui.tokens.SpacingTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import timeentry.icons.IconIds

@Composable
fun TimeEntryDetailDayTimeCell(
    cell: RowBasicModel,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    onCellClick: (CellModel) -> Unit = {}
) {
    // Only the first icon id of the cell decides the tint
    val tintColor = cell.iconIds.firstOrNull()?.let { iconId ->
        when (iconId) {
            IconIds.IC_CLOCK -> ThemeAccessor.colors.content.main
            // Only DEFAULT picks the highlight colour; IC_CLOCK, any other id and an empty icon
            // list all fall back to the main content colour.
            IconIds.DEFAULT -> ThemeAccessor.colors.highlight.main
            else -> ThemeAccessor.colors.content.main
        }
    } ?: ThemeAccessor.colors.content.main
    
    val atoms = ThemeAccessor.atoms
    val customAtoms = atoms.copy(
        caption = atoms.caption.merge(
            androidx.compose.ui.text.TextStyle(
                color = tintColor
            )
        ),
        picto = atoms.picto.copy(
            padding = SpacingTokens.small
        )
    )
    
    CompositionLocalProvider(
        LocalAtoms provides customAtoms
    ) {
        renderRowBasicCell(
            cell = cell,
            modifier = modifier,
            onCellClick = onCellClick
        )
    }
}
