/*
 * A themed factory that takes both a theme id and a theme attribute, and returns its holders as
 * WrappedViewHolder through the wrap hook.
 */
package app.bellanix

import android.content.Context
import android.view.ViewGroup
import ui.viewholder.BaseViewHolder

open class WrappedViewHolder(wrapped: BaseViewHolder) : ThemedViewHolder(wrapped) {

    open class WrappedViewHolderFactory(
        wrappedFactory: (ViewGroup, Context) -> BaseViewHolder,
        themeId: Int,
        themeAttributeId: Int

    ) : ThemedViewHolder.ThemedViewHolderFactory(
        wrappedFactory = wrappedFactory,
        styleResId = themeId,
        themeAttrId = themeAttributeId
    ) {
        override fun wrap(wrapped: BaseViewHolder): ThemedViewHolder {
            return WrappedViewHolder(wrapped)
        }

    }
}
