/*
 * Draws a dot pagination indicator: renderCell reads the count and selected index from a
 * DotIndicatorPagerCell, and renderPager wraps the dots atom in a full-width row.
 */
package app.cell

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tag.DotsIndicatorAtom
import app.ui.row.DotIndicatorPagerCell

/**
 * Indicateur de pagination à points, placé dans une ligne pleine largeur
 * d'une hauteur minimale de 40 dp.
 */
@Composable
fun renderPager(
    count: Int,
    selected: Int,
    modifier: Modifier = Modifier,
) {
    // The row builds its own modifier, so its full width and 40 dp minimum height hold whatever
    // the caller passes, and the caller's modifier reaches only the dots.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 40.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The start arrangement and vertical centering place the dots at the row's leading edge,
        // centred within the 40 dp height.
        DotsIndicatorAtom(
            count = count,
            selectedIndex = selected,
            modifier = modifier,
        )
    }
}

/** Variante alimentée par une [DotIndicatorPagerCell]. */
@Composable
fun renderCell(
    cell: DotIndicatorPagerCell,
    modifier: Modifier = Modifier,
) {
    renderPager(cell.totalIndicator, cell.selectedIndex, modifier)
}
