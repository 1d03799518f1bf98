package uikit.modifier

import androidx.compose.ui.Modifier

/**
 * Tags a page's scrollable list with the entry name of [scrollableId] (see [cellHost]), so tests
 * find it; null leaves the modifier as it is.
 */
fun Modifier.cellModifier(scrollableId: Int?): Modifier =
    if (scrollableId != null) cellHost(scrollableId) else this

/**
 * Gives a cell the spoken description of its accessibility pair (a composed string resource id and
 * its format arguments); null adds nothing.
 */
fun Modifier.cellModifier(cell: Pair<*, *>?): Modifier = CellHost.withCell(this, cell, null)
