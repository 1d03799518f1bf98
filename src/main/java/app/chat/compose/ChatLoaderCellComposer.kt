/*
 * Adapts loader cells to CellComposer by passing the item and modifier unchanged to
 * renderLoaderCell. Unlike the attachment composer, it takes no dispatcher.
 */
package app.chat.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chatcell.LoaderCell
import app.ui.composer.CellComposer

class ChatLoaderCellComposer : CellComposer<LoaderCell> {

    @Composable
    override fun Compose(
        item: LoaderCell,
        modifier: Modifier,
    ) {
        renderLoaderCell(
            cell = item,
            modifier = modifier,
        )
    }
}
