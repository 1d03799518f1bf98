/*
 * Renders a referral cell item through the shared large-row renderer, forwarding the modifier and
 * click callback unchanged.
 */
package referral.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.CellModel
import app.ui.atoms.ThemeAccessor
import referral.model.ReferralCellItem
import ui.cell.row.LargeRowStatusTheme
import ui.cell.row.renderLarge

@Composable
public fun ReferralCell(
    cell: ReferralCellItem,
    modifier: Modifier = Modifier,
    onClick: (CellModel) -> Unit = { },
) {
    val colors = ThemeAccessor.colors

    // Applies the current theme's large-row status colors to everything rendered inside this
    // block.
    LargeRowStatusTheme(colors.largeRowStatus) {
        renderLarge(cell, modifier, onClick)
    }
}
