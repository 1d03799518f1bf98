/*
 * Adapts showcasePagerCell to the CellComposer interface, so a PagerCell is drawn with no state or
 * events of its own.
 */
package app.repository

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ui.composer.CellComposer

import com.soldania.feature.cet.subscription.CetSubscribeModelPageCell.PagerCell

/**
 * Basic pager cell delegate: full-width illustration + title.
 */
internal class PagerCellComposer : CellComposer<PagerCell> {
    @Composable
    override fun Compose(item: PagerCell, modifier: Modifier) {
        // The caller's modifier is passed through unchanged.
        showcasePagerCell(item, modifier)
    }
}
