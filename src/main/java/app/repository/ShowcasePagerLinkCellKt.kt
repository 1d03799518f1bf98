/*
 * Renders a link pager cell with the shared basic row renderer, inside a scope whose label text
 * style takes the theme's strong neutral colour.
 */
package app.repository

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import app.ui.atoms.TextAtomConfig
import app.ui.atoms.ThemeAccessor
import app.ui.atoms.ThemeLocalDefaults.localAtoms
import app.ui.row.RowItem as CellModel

import pager.PagerLinkCell as PagerLinkCellWrapper

import ui.cell.row.renderRowBasicCell

/**
 * Link-style pager cell rendered by the basic row cell, with a recoloured label text style.
 */
@Composable
fun showcasePagerLinkCell(
    cell: PagerLinkCellWrapper,
    modifier: Modifier = Modifier,
    onClick: (cell: CellModel) -> Unit = {},
) {
    val atoms = ThemeAccessor.atoms
    // Only label changes in the copy: the existing label is merged with a config that sets just
    // the colour.
    val customAtoms = atoms.copy(
        label = atoms.label.merge(TextAtomConfig(TextStyle(color = ThemeAccessor.colors.neutral.strong)))
    )
    // The override reaches only content composed inside this block, so other cells keep the
    // theme's atoms.
    CompositionLocalProvider(localAtoms provides customAtoms) {
        renderRowBasicCell(cell, modifier, onClick)
    }
}
