/*
 * Renders a PictoIconCell through ReimbursementHistoryDetailPictoCell, as the CellComposer that
 * ReimbursementCellFactory pairs with PictoIconCell::class.
 */
package app.auth.provider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.soldania.feature.reimbursement.model.ReimbursementPageCell.PictoIconCell
import app.ui.composer.CellComposer

/**
 * Composer for [PictoIconCell] using [ReimbursementHistoryDetailPictoCell].
 */
class PictoIconCellComposer : CellComposer<PictoIconCell> {
    @Composable
    override fun Compose(item: PictoIconCell, modifier: Modifier) {
        // The modifier is applied to the inner IconAtom, not to the outer padded 48dp Box.
        ReimbursementHistoryDetailPictoCell.composePictoIconCell(
            cell = item,
            modifier = modifier
        )
    }
}
