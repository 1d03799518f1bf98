package app.model2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.address2.AddressCellWrapper
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.ThemeLocalDefaults
import ui.cell.row.renderRowBasicCell
import com.soldania.uikit.model.ThemeColor
import cellmodel.CellModel

object ProfileFormAddressCell {

    /**
     * Renders an address cell. When the cell's color is GREY, the label style
     * is overridden with the theme's text color.
     */
    @Composable
    fun renderCell(
        cell: AddressCellWrapper,
        modifier: Modifier = Modifier,
        onClick: (CellModel) -> Unit = {}
    ) {
        val baseAtoms = ThemeAccessor.atoms

        val primaryLabel = baseAtoms.label

        // Built on every recomposition from the current theme's primary text color.
        val greyLabelStyle = TextStyle(color = ThemeAccessor.colors.textColors().primary())

        // Only GREY cells get the override style; others keep the label unchanged.
        val atomsForRow = baseAtoms.copy(
            label = primaryLabel.mergeStyle(if (cell.color() == ThemeColor.GREY) greyLabelStyle else null)
        )

        // The adjusted atoms apply only inside this provider, so other rows keep the unmodified
        // theme atoms.
        CompositionLocalProvider(
            ThemeLocalDefaults.localAtoms provides atomsForRow
        ) {
            // The default onClick ignores clicks.
            renderRowBasicCell(
                cellModel = cell,
                modifier = modifier,
                onClick = onClick
            )
        }
    }
}
