/*
 * Creates and classifies view holders for divider and spacer rows, choosing one of four themed
 * layouts from the row's DividerType. viewTypeFor turns the type into a view id, and
 * createViewHolder turns that id back into a lazily built themed factory whose style id and view
 * id match. A holder made this way gets the item binding attached. Unlisted divider types fall
 * back to the companion's default view type, which createViewHolder hands to the superclass.
 */
package ui.sections

import android.content.Context
import android.view.ViewGroup
import app.binder.IdMappedBinder
import app.layouts.StyleIds
import app.layouts.ViewIds
import app.bellanix.ThemedViewHolder
import app.ui.row.RowItem
import app.valuetypes.ViewTypeValue
import com.soldania.uikit.model.DividerType
import itemtypes.DividerItemType
import items.CellModel
import ui.viewholder.BaseViewHolder

class DividerAdapter : IdMappedBinder(DividerItemType) {

    /**
     * Delegates are created only when their view type is first requested;
     * LazyThreadSafetyMode.NONE leaves that first creation unsynchronized.
     */
    private val cellDelegate by lazy(LazyThreadSafetyMode.NONE) { createCellDelegate() }

    private val textInputDelegate by lazy(LazyThreadSafetyMode.NONE) {
        createTextInputDelegate()
    }

    private val spacerDelegate by lazy(LazyThreadSafetyMode.NONE) {
        createSpacerDelegate()
    }

    private val cardSpacerDelegate by lazy(LazyThreadSafetyMode.NONE) {
        createCardSpacerDelegate()
    }

    /**
     * Holds the default type and the four divider ids, which are exactly the five values
     * viewTypeFor can return.
     */
    private val supportedViewTypes = intArrayOf(
        Companion.viewHolderFactory.viewType,
        ViewIds.cellDivider,
        ViewIds.textInputBigDivider,
        ViewIds.sectionSpacer,
        ViewIds.cardSpacer,
    )

    private fun createDelegate(styleId: Int, viewId: Int): BaseViewHolder.ViewHolderFactory {
        return ThemedViewHolder.Factory(Companion.viewHolderFactory, styleId, viewId = viewId)
    }

    private fun createCardSpacerDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.cardSpacer, ViewIds.cardSpacer)
    }

    private fun createCellDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.cellDivider, ViewIds.cellDivider)
    }

    private fun createSpacerDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.sectionSpacer, ViewIds.sectionSpacer)
    }

    private fun createTextInputDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.textInputBigDivider, ViewIds.textInputBigDivider)
    }

    override fun createViewHolder(parent: ViewGroup, context: Context, viewType: Int): BaseViewHolder {
        // Returning from the else branch keeps unknown ids away from the delegate call, so only
        // the four divider ids get a themed holder here.
        val delegate = when (viewType) {
            ViewIds.cellDivider -> cellDelegate
            ViewIds.textInputBigDivider -> textInputDelegate
            ViewIds.sectionSpacer -> spacerDelegate
            ViewIds.cardSpacer -> cardSpacerDelegate
            else -> return super.createViewHolder(parent, context, viewType)
        }

        return delegate.createViewHolder(parent, context)
            .apply {
                // On this path the binding is set here, right after the delegate has built the
                // holder.
                setBinder(getItemBinding())
            }
    }

    override fun getViewTypes(): IntArray {
        return supportedViewTypes
    }

    /**
     * Both overrides cast the item to CellModel, so passing any other item type throws
     * ClassCastException.
     */
    override  fun getViewType(item: Any) = viewTypeFor(item as CellModel)

    override fun getViewTypeFor(item: RowItem) = viewTypeFor(item as CellModel)

    /**
     * Example: a CellModel of type DividerType.SECTION_SPACER yields ViewIds.sectionSpacer, and
     * createViewHolder then builds it with StyleIds.sectionSpacer. Any type not listed here yields
     * the default view type.
     */
    fun viewTypeFor(item: CellModel): Int = when (item.type) {
        DividerType.CELL_DIVIDER -> ViewIds.cellDivider
        DividerType.TEXT_INPUT_BIG_DIVIDER -> ViewIds.textInputBigDivider
        DividerType.SECTION_SPACER -> ViewIds.sectionSpacer
        DividerType.CARD_SPACER -> ViewIds.cardSpacer
        else -> Companion.viewHolderFactory.viewType
    }

    companion object : ViewTypeValue(DividerItemType)
}
