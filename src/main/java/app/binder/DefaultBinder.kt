/*
 * Wraps each holder that the delegate creates in a full-span holder factory, keyed by the wrapper
 * view type that FactoryBinder generated.
 */
package app.binder

import android.content.Context
import android.view.ViewGroup
import app.bellanix.FullSpanViewHolder
import ui.viewholder.BaseViewHolder

class DefaultBinder(
) : FactoryBinder() {
    override fun createFactory(viewType: Int, wrappedFactory: (ViewGroup, Context) -> BaseViewHolder): BaseViewHolder.ViewHolderFactory =
        FullSpanViewHolder.FullSpanViewHolderFactory(
            wrappedFactory,
            viewType
        )
}
