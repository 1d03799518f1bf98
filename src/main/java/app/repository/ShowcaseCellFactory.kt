package app.repository

import app.ui.composer.CellComposer
import app.ui.row.RowItem.RowEventDispatcher

import com.soldania.feature.cet.subscription.CetSubscribeModelPageCell.PagerCell

import kotlin.reflect.KClass

import pager.PagerLinkCell as PagerLinkCellWrapper

/**
 * Pairs each showcase pager cell type with its composer.
 */
object ShowcaseCellFactory {
    
    /**
     * Create a Basic pager cell delegate
     */
    fun pagerCellDelegate(): Pair<KClass<*>, CellComposer<*>> =
        PagerCell::class to PagerCellComposer()

    /**
     * Create a Link pager cell delegate with event listener
     */
    fun linkCellDelegate(
        eventListener: RowEventDispatcher
    ): Pair<KClass<*>, CellComposer<*>> =
        PagerLinkCellWrapper::class to PagerLinkCellComposer(eventListener)
}
