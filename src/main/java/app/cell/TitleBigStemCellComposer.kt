/*
 * Draws a TitleBigStemCell through TitleBig and hands each (cell, event) pair from TitleBig's
 * callback to the injected row event dispatcher.
 */
package app.cell

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.composer.CellComposer
import app.ui.row.RowItem
import obdera.TitleBigStemCell

class TitleBigStemCellComposer(private val eventListener: RowItem.RowEventDispatcher) : CellComposer<TitleBigStemCell> {
    @Composable
    override fun Compose(item: TitleBigStemCell, modifier: Modifier) {
        TitleBig(item, modifier) { cell, event -> eventListener.dispatch(cell, event) }
    }
}
