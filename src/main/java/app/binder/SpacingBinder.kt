/*
 * Wraps delegate holders in a themed holder factory that passes the leading and trailing values,
 * which default to 0, unchanged for each generated view type.
 */
package app.binder

import android.content.Context
import android.view.ViewGroup
import app.bellanix.ThemedViewHolder
import ui.viewholder.BaseViewHolder

class SpacingBinder(
    leading: Int = 0,
    trailing: Int = 0,
) : FactoryBinder() {
    private val trailing: Int
    private val leading: Int

    init {
        this.leading = leading
        this.trailing = trailing
    }

    
    
    override fun createFactory(
        viewType: Int,
        wrappedFactory: (ViewGroup, Context) -> BaseViewHolder
    ): BaseViewHolder.ViewHolderFactory {
        return ThemedViewHolder.ThemedViewHolderFactory(
            wrappedFactory,
            leading,
            trailing,
            viewType
        )
    }
}
