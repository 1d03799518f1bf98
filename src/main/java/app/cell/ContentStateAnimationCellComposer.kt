package app.cell

import app.ui.composer.CellComposer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import row.ContentStateAnimationCell

/** Composer Compose de [ContentStateAnimationCell]. */
class ContentStateAnimationCellComposer : CellComposer<Any> {

    @Composable
    override fun Compose(cell: Any, modifier: Modifier) {
        // Casting fails with ClassCastException for any cell other than ContentStateAnimationCell.
        renderItem(cell as ContentStateAnimationCell, modifier)
    }

    @Composable
    fun renderItem(item: ContentStateAnimationCell, modifier: Modifier) {
        ContentStateAnimation(item, modifier)
    }
}
