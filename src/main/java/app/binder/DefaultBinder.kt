package app.binder

import app.bellanix.FullSpanViewHolder
import ks.ContentSlot
import ui.viewholder.BaseViewHolder

class DefaultBinder(
) : FactoryBinder() {
    /**
     * Wraps every delegate view holder in a full-span holder, with one factory per view type.
     */
    override fun createFactory(viewType: Int, wrappedFactory: ContentSlot): BaseViewHolder.ViewHolderFactory =
        FullSpanViewHolder.FullSpanViewHolderFactory(
            wrappedFactory,
            viewType
        )
}
