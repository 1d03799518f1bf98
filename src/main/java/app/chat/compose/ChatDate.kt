/*
 * Draws a chat date row as one centred, single-line body text across the row width. renderDateCell
 * only passes the cell's date string on to renderDate.
 */
package app.chat.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import cell.DateCell
import app.tag.TextAtom
import app.ui.atoms.TextAtomConfig
import app.ui.atoms.body
import app.ui.atoms.ThemeAccessor

@Composable
fun renderDate(
    date: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, and full width and the theme content padding are added
    // after it, so the padding sits inside any size the caller sets.
    TextAtom(
        text = date,
        modifier = modifier
            .fillMaxWidth()
            .padding(ThemeAccessor.cells.contentPadding),
        style = TextAtomConfig(
            style = ThemeAccessor.typography.body,
            maxLines = 1,
        ),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun renderDateCell(
    cell: DateCell,
    modifier: Modifier = Modifier,
) {
    renderDate(
        date = cell.date,
        modifier = modifier,
    )
}
