package app.fenravan.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.ctaWithSecondaryCta
import app.ui.atoms.StatusTheme
import app.ui.atoms.ThemeAccessor
import app.ui.palette.ColorPalette
import app.ui.row.DetailHint
import app.ui.row.RowItem
import salary.estimation.FenraVanDetailCtaCell

@Composable
fun FenraVanDetailCtaCell(cell: FenraVanDetailCtaCell, modifier: Modifier = Modifier, onEvent: (DetailHint, RowItem.RowEvent) -> Unit) {
    // Only primaryContentColor is replaced with the CTA color; every other theme color is copied
    // from the current palette, for this cell only.
    StatusTheme(
        delegate = ThemeAccessor.instance.colors()
            .copy(primaryContentColor = ColorPalette.ctaColor())
    ) { ctaWithSecondaryCta(cell, onEvent, modifier) }
}
