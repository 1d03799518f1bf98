/*
 * Creates and classifies view holders for card-section rows, choosing one of three themed layouts
 * from the row's section type. viewTypeFor maps a SectionType to a view id, and createViewHolder
 * maps that id back to a lazily built themed factory that pairs a style id with the same view id.
 * A holder made this way gets the item binding attached. Any other section type gets the
 * companion's default view type, which createViewHolder passes to the superclass.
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
import com.soldania.uikit.model.SectionType
import items.FooterCellFactory
import itemtypes.CardSectionItemType
import ui.viewholder.BaseViewHolder

class CardSectionAdapter : IdMappedBinder(CardSectionItemType) {

    /**
     * Each delegate is built on first use; LazyThreadSafetyMode.NONE means that first access takes
     * no lock.
     */
    private val cardDelegate by lazy(LazyThreadSafetyMode.NONE) { createCardDelegate() }

    private val floatingCardDelegate by lazy(LazyThreadSafetyMode.NONE) { createFloatingCardDelegate() }

    private val documentRuleDelegate by lazy(LazyThreadSafetyMode.NONE) { createDocumentRuleDelegate() }

    /**
     * Holds the default type plus the three ids that createViewHolder serves itself, which are
     * exactly the four values viewTypeFor can return.
     */
    private val supportedViewTypes = intArrayOf(
        Companion.viewHolderFactory.viewType,
        ViewIds.cardSectionCard,
        ViewIds.cardSectionCardFloating,
        ViewIds.cardSectionDocumentRule,
    )

    private fun createDelegate(styleId: Int, viewId: Int): BaseViewHolder.ViewHolderFactory {
        return ThemedViewHolder.Factory(Companion.viewHolderFactory, styleId, viewId = viewId)
    }

    private fun createCardDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.sectionCard, ViewIds.cardSectionCard)
    }

    private fun createFloatingCardDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.sectionCardFloating, ViewIds.cardSectionCardFloating)
    }

    private fun createDocumentRuleDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.sectionDocumentRule, ViewIds.cardSectionDocumentRule)
    }

    override fun createViewHolder(parent: ViewGroup, context: Context, viewType: Int): BaseViewHolder {
        // The else branch returns straight from the method, so only the three known ids reach the
        // delegate call below.
        val delegate = when (viewType) {
            ViewIds.cardSectionCard -> cardDelegate
            ViewIds.cardSectionCardFloating -> floatingCardDelegate
            ViewIds.cardSectionDocumentRule -> documentRuleDelegate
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
     * Both overrides cast the item to FooterCellFactory, so any other item type throws
     * ClassCastException.
     */
    override  fun getViewType(item: Any) = viewTypeFor(item as FooterCellFactory)

    override fun getViewTypeFor(item: RowItem) = viewTypeFor(item as FooterCellFactory)

    /**
     * Example: a row with SectionType.CARD_FLOATING yields ViewIds.cardSectionCardFloating, which
     * createViewHolder serves with StyleIds.sectionCardFloating; any unlisted section type gets
     * the default view type.
     */
    fun viewTypeFor(item: FooterCellFactory): Int = when (item.sectionType) {
        SectionType.CARD -> ViewIds.cardSectionCard
        SectionType.CARD_FLOATING -> ViewIds.cardSectionCardFloating
        SectionType.DOCUMENT_RULE -> ViewIds.cardSectionDocumentRule
        else -> Companion.viewHolderFactory.viewType
    }

    companion object : ViewTypeValue(CardSectionItemType)
}
