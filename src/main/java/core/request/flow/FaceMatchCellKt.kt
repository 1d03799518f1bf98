/*
 * Composable that draws a face match cell as a large row inside a status theme taken from the
 * current colors.
 */
package core.request.flow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.atoms.ThemeAccessor
import app.facematch2.FaceMatchCellWrapper
import ui.cell.CellModel
import ui.cell.row.LargeRowStatusTheme
import ui.cell.row.renderLarge

@Composable
fun FaceMatchCell(
    cell: FaceMatchCellWrapper,
    modifier: Modifier = Modifier,
    onCellClick: (CellModel) -> Unit = {},
) {
    // renderLarge runs inside the LargeRowStatusTheme block, which is given the theme's status
    // colors; with the default handler, clicks are ignored.
    LargeRowStatusTheme(colors = ThemeAccessor.colors.status) {
        renderLarge(
            cell,
            modifier,
            onCellClick
        )
    }
}
