package app.chat.compose

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.chat.cell.DateCell
import app.tag.TextStringAtom
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.TextFonts
import app.ui.atoms.ThemeAccessor
import x1.i_2

/**
 * Renders the date as text on one line, so long values never wrap, padded by the theme's cell
 * padding.
 */
@Composable
fun renderDate(
    date: String,
    modifier: Modifier = Modifier,
) {
    TextStringAtom(
        text = date,
        modifier = modifier
            .h()
            .h(ThemeAccessor.cells.padding),
        config = TextAtomConfig(
            textStyle = TextFonts.fromTypography(ThemeAccessor.typography),
            maxLines = 1,
        ),
        alignment = i_2.b.a(),
    )
}

@Composable
fun renderDateCell(
    cell: DateCell,
    modifier: Modifier = Modifier,
) {
    // The date string is passed through as is. No formatting happens here.
    renderDate(
        date = cell.date,
        modifier = modifier,
    )
}
