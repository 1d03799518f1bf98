/*
 * Creates and classifies view holders for document-section rows, choosing one of three themed
 * layouts from the row's section type. It reuses the section style ids but has its own
 * document-section view ids. viewTypeFor maps the SectionType to an id, and createViewHolder maps
 * the id to a lazily built themed factory and attaches the item binding. Other section types get
 * the companion's default view type, which createViewHolder hands to the superclass.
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
import items.DocumentSectionItem
import itemtypes.DocumentSectionItemType
import ui.viewholder.BaseViewHolder

class DocumentSectionAdapter : IdMappedBinder(DocumentSectionItemType) {

    /**
     * Each delegate is built on first use; LazyThreadSafetyMode.NONE performs that creation
     * without a lock.
     */
    private val cardDelegate by lazy(LazyThreadSafetyMode.NONE) {
        createCardDelegate()
    }

    private val floatingCardDelegate by lazy(LazyThreadSafetyMode.NONE) {
        createFloatingCardDelegate()
    }

    private val documentRuleDelegate by lazy(LazyThreadSafetyMode.NONE) {
        createDocumentRuleDelegate()
    }

    /**
     * Holds the default type and the three document-section ids, which are exactly the four values
     * viewTypeFor can return.
     */
    private val supportedViewTypes = intArrayOf(
        Companion.viewHolderFactory.viewType,
        ViewIds.documentSectionCard,
        ViewIds.documentSectionCardFloating,
        ViewIds.documentSectionDocumentRule,
    )

    private fun createDelegate(styleId: Int, viewId: Int): BaseViewHolder.ViewHolderFactory {
        return ThemedViewHolder.Factory(Companion.viewHolderFactory, styleId, viewId = viewId)
    }

    private fun createCardDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.sectionCard, ViewIds.documentSectionCard)
    }

    private fun createFloatingCardDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.sectionCardFloating, ViewIds.documentSectionCardFloating)
    }

    private fun createDocumentRuleDelegate(): BaseViewHolder.ViewHolderFactory {
        return createDelegate(StyleIds.sectionDocumentRule, ViewIds.documentSectionDocumentRule)
    }

    override fun createViewHolder(parent: ViewGroup, context: Context, viewType: Int): BaseViewHolder {
        // The else branch returns from the method, so any view type other than these three
        // document-section ids goes to the superclass.
        val delegate = when (viewType) {
            ViewIds.documentSectionCard -> cardDelegate
            ViewIds.documentSectionCardFloating -> floatingCardDelegate
            ViewIds.documentSectionDocumentRule -> documentRuleDelegate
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
     * Both overrides cast the item to DocumentSectionItem, so any other item type throws
     * ClassCastException.
     */
    override  fun getViewType(item: Any) = viewTypeFor(item as DocumentSectionItem)

    override fun getViewTypeFor(item: RowItem) = viewTypeFor(item as DocumentSectionItem)

    /**
     * Example: SectionType.DOCUMENT_RULE yields ViewIds.documentSectionDocumentRule, and
     * createViewHolder builds it with StyleIds.sectionDocumentRule. Any other section type yields
     * the default view type.
     */
    fun viewTypeFor(item: DocumentSectionItem): Int = when (item.sectionType) {
        SectionType.CARD -> ViewIds.documentSectionCard
        SectionType.CARD_FLOATING -> ViewIds.documentSectionCardFloating
        SectionType.DOCUMENT_RULE -> ViewIds.documentSectionDocumentRule
        else -> Companion.viewHolderFactory.viewType
    }

    companion object : ViewTypeValue(DocumentSectionItemType)
}
