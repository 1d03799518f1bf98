/*
 * Wraps delegate holders in a WrappedViewHolder factory with the given size. After each holder is
 * created, it resolves minHeightRes to pixels and applies that value as the item view's minimum
 * height.
 */
package app.binder

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.bellanix.WrappedViewHolder
import ui.viewholder.BaseViewHolder

class MinHeightBinder(
    private val size: Int,
    private val minHeightRes: Int
) :
    FactoryBinder() {
    override fun createViewHolder(
        parent: ViewGroup,
        context: Context,
        viewType: Int
    ): BaseViewHolder {
        // The superclass builds the holder through the cached factory; the dimension is resolved
        // again for every holder.
        val holder = super.createViewHolder(parent, context, viewType)
        val r = context.resources
        val minHeight = r.getDimensionPixelSize(minHeightRes)
        holder.itemView.apply {
            minimumHeight = minHeight
            // ConstraintLayout measures against its own minimum height, so View.minimumHeight
            // alone does not constrain it.
            if (this is ConstraintLayout) {
                setMinHeight(minHeight)
            }
        }
        return holder
    }

    override fun createFactory(
        viewType: Int,
        wrappedFactory: (ViewGroup, Context) -> BaseViewHolder
    ): BaseViewHolder.ViewHolderFactory {
        return WrappedViewHolder.WrappedViewHolderFactory(wrappedFactory, size, viewType)
    }

}
