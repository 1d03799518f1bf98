/*
 * Adapts an AnimationCell to the toolbar row by handing the cell and the caller's modifier to
 * ToolbarAnimationIcon, with no accessibility info.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.AnimationCell

/**
 * CellComposer для AnimationCell в строке тулбара.
 */
class ToolbarAnimationCellComposer : CellComposer<AnimationCell> {

    @Composable
    override fun Compose(item: AnimationCell, modifier: Modifier) {
        ToolbarAnimationIcon(
            cell = item,
            modifier = modifier
        )
    }
}
