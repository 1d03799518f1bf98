/*
 * Draws a picker cell as a basic row cell under a theme whose tag style is replaced by the label
 * style merged with the label typography.
 */
package network.adapter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.ui.atoms.TextFonts
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.ThemeLocalDefaults
import app.melnoza.PickerCellWrapper
import rowcell.RowBasicCell
import obdera.CellModel

@Composable
fun AnswerPickerCell(
    cell: PickerCellWrapper,
    modifier: Modifier = Modifier,
    onClick: (CellModel) -> Unit = {}
){
    val themeAtoms = ThemeAccessor.atoms
    val atoms = themeAtoms.copy(
        tag = themeAtoms.label.merge(
            TextFonts.labelStyle(
                ThemeAccessor.typography
            )
        )
    )
    // The altered atoms apply only inside this provider, so RowBasicCell reads them while siblings
    // keep the original theme.
    CompositionLocalProvider(ThemeLocalDefaults.localAtoms provides atoms) {
        RowBasicCell(cell, modifier, onClick)
    }
}
