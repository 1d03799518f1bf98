/*
 * Adds left and right padding to info cell holders, found directly or inside wrappers. The padding
 * comes from the default grid padding theme attribute.
 */
package ui.decoration

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.viewholder.BlocInfoCell
import ui.viewholder.BinderViewHolderWrapper

class EdgeSpacingDecoration(
    context: Context
) : DividerDecoration(context) {

    /**
     * Resolved in this subclass's initializer; it throws IllegalStateException if the theme lacks
     * the attribute.
     */
    private val dividerWidth = resolveDimension(context, R.attr.default_grid_padding)

    /**
     * Overriding shouldDecorate bypasses shouldDecorateViewType, so the decision rests on holder
     * type alone.
     */
    override fun shouldDecorate(holder: RecyclerView.ViewHolder): Boolean = isSupportedHolder(holder)

    override fun setOffsets(outRect: Rect, holder: RecyclerView.ViewHolder) {
        outRect.left = dividerWidth
        outRect.right = dividerWidth
    }

    private fun isSupportedHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is BlocInfoCell || (holder is BinderViewHolderWrapper
                && isSupportedHolder(holder.wrapped))
    }
}
