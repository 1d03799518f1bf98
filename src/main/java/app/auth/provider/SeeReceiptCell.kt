/*
 * Draws a receipt button cell as a basic row, first overriding the theme atoms so the label and
 * action take the blue colour, with the label also using body2 typography.
 */
package app.auth.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.reimbursement.cell.SeeReceiptButtonCell
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.ThemeLocalDefaults
import app.ui.row.RowItem as CellModel
import ui.cell.row.renderRowBasicCell

@Composable
fun SeeReceiptCell(
    cell: SeeReceiptButtonCell,
    modifier: Modifier = Modifier,
    onClick: (CellModel) -> Unit = {}
) {
    // Render the row with its label and button content in the secondary CTA colour
    CompositionLocalProvider(
        ThemeLocalDefaults.localAtoms provides ThemeAccessor.atoms.let { atoms ->
            atoms.copy(
                label = atoms.label.mergeStyle(
                    ThemeAccessor.typography.body2.copy(
                        color = ThemeAccessor.colors.blue
                    )
                ),
                action = atoms.action.copy(color = ThemeAccessor.colors.blue)
            )
        }
    ) {
        // Runs inside the provider, so the row reads the overridden atoms; onClick defaults to a
        // no-op when no handler is passed.
        renderRowBasicCell(cell, modifier, onClick)
    }
}
