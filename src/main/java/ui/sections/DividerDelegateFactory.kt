/*
 * Wraps a given view-holder function in a themed factory that applies the style id fixed at
 * construction and carries the requested view id.
 */
package ui.sections

import android.content.Context
import android.view.ViewGroup
import app.binder.FactoryBinder
import app.bellanix.ThemedViewHolder
import ui.viewholder.BaseViewHolder

class DividerDelegateFactory(private val styleId: Int) : FactoryBinder() {

    override fun createFactory(id: Int, wrappedFactory: (ViewGroup, Context) -> BaseViewHolder): BaseViewHolder.ViewHolderFactory {
        return ThemedViewHolder.ThemedViewHolderFactory(wrappedFactory, styleId, viewId = id)
    }
}
