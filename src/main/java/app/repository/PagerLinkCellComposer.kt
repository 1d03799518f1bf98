/*
 * Adapts showcasePagerLinkCell to the CellComposer interface and turns each click reported by the
 * row into a RowEvent.Click sent through the injected RowEventDispatcher.
 */
package app.repository

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEvent
import app.ui.row.RowItem.RowEventDispatcher

import pager.PagerLinkCell as PagerLinkCellWrapper

/**
 * Link pager cell delegate: forwards clicks to the event listener as click events.
 */
internal class PagerLinkCellComposer(
    private val eventListener: RowEventDispatcher
) : CellComposer<PagerLinkCellWrapper> {
    @Composable
    override fun Compose(item: PagerLinkCellWrapper, modifier: Modifier) {
        showcasePagerLinkCell(
            cell = item,
            modifier = modifier,
            onClick = { cell -> eventListener.dispatch(cell, RowEvent.Click) }
        )
    }
}
