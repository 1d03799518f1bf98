package ui.sections

import app.binder.FactoryBinder
import app.bellanix.ThemedViewHolder
import ks.p_2
import ui.viewholder.BaseViewHolder

/**
 * Themes every wrapped factory with the single styleId given at construction.
 */
class DividerDelegateFactory(private val styleId: Int) : FactoryBinder() {

    override fun createFactory(id: Int, wrappedFactory: p_2): BaseViewHolder.ViewHolderFactory {
        return ThemedViewHolder.Factory(wrappedFactory, styleId, viewId = id)
    }
}
