package app.auth.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.reimbursement.cell.ReimbursementCell
import app.res.ids.ThemeResourceIds
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.localAtoms
import ui.cell.CellModel
import ui.cell.row.renderCaptionLarge
import ui.cell.row.renderLarge

/**
 * Composable for reimbursement cells.
 *
 * The picto is tinted with the colour of the cell's first status (neutral when there is none)
 * on a background of the same colour at 0.12 alpha. Cells with a subtitle are rendered as a
 * caption row, the others as a large row. Clicks are passed to [onCellClick].
 *
 * @param cell The ReimbursementCell containing mapped data
 * @param modifier Modifier for layout customization
 * @param onCellClick Callback for cell click events
 */
object ReimbursementCell2 {
    @Composable
    fun composeReimbursementCell(
        cell: ReimbursementCell, modifier: Modifier = Modifier,
        onCellClick: (CellModel) -> Unit = {},
    ) {
        // Picto colour taken from the first status of the cell
        var pictoColor = cell.subItems.firstOrNull()?.let {
            // This is the same status-to-colour mapping as in ReimbursementHistoryDetailPictoCell,
            // so change both together. Any other first sub-item falls back to neutral strong, as
            // an empty list does.
            when (it) {
                ThemeResourceIds.statusSuccess -> ThemeAccessor.colors.success.main
                ThemeResourceIds.statusWarning -> ThemeAccessor.colors.warning.main
                ThemeResourceIds.statusError -> ThemeAccessor.colors.error.main
                else -> ThemeAccessor.colors.neutral.strong
            }
        } ?: ThemeAccessor.colors.neutral.strong
        val currentAtoms = ThemeAccessor.atoms
        
        // Configure picto atom with dynamic color for this cell
        val newPictoAtom = currentAtoms.picto.copy(
            color = pictoColor,
            backgroundColor = pictoColor.copy(alpha = 0.12f),
        )
        
        // Only the picto atom is replaced, and the other atoms keep the current theme. The
        // override applies only inside this provider, for both row variants.
        val atomsConfig = currentAtoms.copy(picto = newPictoAtom)
        CompositionLocalProvider(localAtoms provides atomsConfig) {
            composeSubtitle(cell, modifier, onCellClick)
        }
    }
    
    @Composable
    private fun composeSubtitle(
        cell: ReimbursementCell,
        modifier: Modifier,
        onCellClick: (CellModel) -> Unit
    ) {
        // A null subtitle and an empty one both give the large row, while a blank but non-empty
        // subtitle still gives the caption row.
        if (!cell.subtitle.isNullOrEmpty()) {
            renderCaptionLarge(cell, modifier, onCellClick)
        } else {
            renderLarge(cell, modifier, onCellClick)
        }
    }
}
