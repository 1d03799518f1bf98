/*
 * Pairs the PinCell class with a new PinCellComposer bound to the given dispatcher, so the
 * composer is keyed by that cell type.
 */
package app.finance.pincell

import app.ui.composer.CellComposer

import app.ui.row.RowItem
import com.soldania.feature.finance.home.model.FinanceHomePageCell.PinCell
import kotlin.reflect.KClass

/**
 * 置顶单元格代理工厂
 */
object PinCellDelegateFactory {
    
    /**
     * 创建置顶单元格代理对
     */
    fun createDelegate(
        eventListener: RowItem.RowEventDispatcher
    ): Pair<KClass<PinCell>, PinCellComposer> {
        return PinCell::class to PinCellComposer(eventListener)
    }
}
