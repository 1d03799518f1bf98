/*
 * Renders a language row through the shared basic row cell, with the status text style overridden
 * to the theme's primary text color.
 */
package app.rx

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.languages.LanguageListItemDelegate
import app.ui.atoms.LocalAtoms
import app.ui.atoms.ThemeAccessor
import cells.CellModel
import ui.cell.row.renderRowBasicCell

@Composable
fun LanguageListItemCell(
    cell: LanguageListItemDelegate,
    modifier: Modifier = Modifier,
    onCellClick: (CellModel) -> Unit = { _ -> }
) {
    // The override applies only to this cell's content, and atoms outside it keep the theme's
    // status style.
    CompositionLocalProvider(
        LocalAtoms provides ThemeAccessor.atoms.run {
            copy(
                status = status.fuse(
                    TextStyle(
                        color = ThemeAccessor.colors.text.primary
                    )
                )
            )
        }
    ) {
        ui.cell.row.renderRowBasicCell(cell, modifier, onCellClick)
    }
}
