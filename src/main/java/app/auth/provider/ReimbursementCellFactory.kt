package app.auth.provider

import app.reimbursement.cell.ReimbursementCell
import app.reimbursement.cell.SeeReceiptButtonCell
import app.ui.row.RowItem
import com.soldania.feature.reimbursement.model.ReimbursementPageCell.PictoIconCell
import kotlin.reflect.KClass
import app.ui.composer.CellComposer

/**
 * Pairs reimbursement cell types with the composers that render them.
 */
object ReimbursementCellFactory {
    /**
     * The composer is bound to eventListener, so events from a SeeReceiptButtonCell reach the
     * dispatcher passed here rather than a shared one.
     */
    fun historyDetailCell(
        eventListener: RowItem.RowEventDispatcher,
    ): Pair<KClass<out SeeReceiptButtonCell>, CellComposer<SeeReceiptButtonCell>> {
        return SeeReceiptButtonCell::class to SeeReceiptButtonCellComposer(eventListener)
    }
    
    /**
     * Creates a pair of ReimbursementCell KClass to its composer mapping.
     *
     * @param eventListener The listener dispatcher for handling cell events
     * @return A Pair mapping ReimbursementCell::class to ReimbursementCellComposer
     */
    fun reimbursementCell(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<out ReimbursementCell>, CellComposer<ReimbursementCell>> {
        return ReimbursementCell::class to ReimbursementCellComposer(eventListener)
    }
    
    /**
     * Creates a pair of PictoIconCell KClass to its composer mapping.
     *
     * @return A Pair mapping PictoIconCell::class to PictoIconCellComposer
     */
    fun pictoIconCell(): Pair<KClass<out PictoIconCell>, CellComposer<PictoIconCell>> {
        // No listener is taken here because PictoIconCellComposer dispatches no events.
        return PictoIconCell::class to PictoIconCellComposer()
    }
}
