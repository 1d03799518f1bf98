package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.row.AnimationCell2

/** Composer Compose de [AnimationCell2]. */
class ContentStateAnimationCellComposer : CellComposer {

    @Composable
    override fun render(cell: Any, modifier: Modifier) {
        // Casting fails with ClassCastException for any cell other than AnimationCell2.
        renderItem(cell as AnimationCell2, modifier)
    }

    @Composable
    fun renderItem(item: AnimationCell2, modifier: Modifier) {
        ContentStateAnimation(item, modifier)
    }
}
