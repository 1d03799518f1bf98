/*
 * Draws divider cells as a themed horizontal line in a full-width row 8 dp tall, inset 16 dp from
 * the start edge.
 */
package cell.decoration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.atoms.ThemeAccessor
import decorationcell.DividerCell

@Composable
fun TimelineDivider(cell: DividerCell, modifier: Modifier = Modifier) {
    // dividerThickness is read as dp, so a value of 1 draws a 1 dp line.
    DividerLine(width = cell.dividerThickness.dp, modifier = modifier)
}

@Composable
fun DividerLine(width: Dp, modifier: Modifier = Modifier) {
    // Padding is applied after the 8 dp height, so it narrows the line without changing the row
    // height.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(8.dp)
            .padding(start = 16.dp),
        content = {
            HorizontalDivider(
                thickness = width,
                color = ThemeAccessor.colors.divider,
            )
        }
    )
}
