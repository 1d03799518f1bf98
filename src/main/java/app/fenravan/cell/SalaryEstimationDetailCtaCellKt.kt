package app.fenravan.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.ctaWithSecondaryCta
import app.ui.atoms.StatusTheme
import app.ui.atoms.ThemeAccessor
import app.ui.palette.ColorPalette
import row.CtaWithSecondaryCtaCell as DetailHint
import app.ui.row.RowItem
import salary.estimation.SalaryEstimationDetailCtaCell

@Composable
fun SalaryEstimationDetailCtaCell(cell: SalaryEstimationDetailCtaCell, modifier: Modifier = Modifier, onEvent: (DetailHint, RowItem.RowEvent) -> Unit) {
    // Only the primary color is replaced with the CTA color; every other theme color is copied
    // from the current palette, for this cell only.
    StatusTheme(
        colors = ThemeAccessor.colors.material
            .copy(primary = ColorPalette.ctaColor())
    ) { ctaWithSecondaryCta(cell, onEvent, modifier) }
}
