package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import uikit.modifier.CellHost
import uikit.modifier.cellHost

/**
 * Marks a call-to-action with its accessibility resource [descriptionRes] (tagged by its entry
 * name, as [cellHost] does); with [flag] the button's children are merged into one accessibility
 * node.
 */
fun Modifier.ctaModifier(descriptionRes: Int, flag: Boolean = false): Modifier =
    cellHost(descriptionRes).then(if (flag) Modifier.semantics(mergeDescendants = true) {} else Modifier)

/**
 * Like [ctaModifier], for a call-to-action described by the pair of its cell (see
 * [CellHost.withCell]: a composed string resource id and its format arguments).
 */
fun Modifier.ctaPairModifier(cell: Pair<*, *>, descriptionRes: Int, flag: Boolean): Modifier =
    CellHost.withCell(this, cell, descriptionRes)
        .then(if (flag) Modifier.semantics(mergeDescendants = true) {} else Modifier)
