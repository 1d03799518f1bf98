/*
 * Adds spacing around grid item holders, direct or wrapped, using two theme attributes: one for
 * the top and bottom gaps and one for the sides. drawTop and drawBottom switch off the vertical
 * gaps one at a time, while the side gaps always apply.
 */
package ui.decoration

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.items.GridItemViewHolder
import ui.viewholder.BinderViewHolderWrapper

class VerticalSpacingDecoration(
    context: Context,
    private val drawTop: Boolean = true,
    private val drawBottom: Boolean = true
) : DividerDecoration(context) {

    /**
     * Both sizes are resolved in this class's initializer. dividerSize from the parent class is
     * resolved as well but never read here.
     */
    private val topSize = resolveDimension(context, R.attr.item_circle_layout_height)
    private val sideSize = resolveDimension(context, R.attr.item_text_layout_height)

    override fun shouldDecorate(holder: RecyclerView.ViewHolder): Boolean = isSupportedHolder(holder)

    /**
     * The top and bottom gaps both use topSize; e.g. topSize 8 and sideSize 4 give the rect 4, 8,
     * 4, 8, and a zero gap where a draw flag is off.
     */
    override fun setOffsets(outRect: Rect, holder: RecyclerView.ViewHolder) {
        if (drawTop) {
            outRect.top = topSize
        }
        if (drawBottom) {
            outRect.bottom = topSize
        }
        outRect.left = sideSize
        outRect.right = sideSize
    }

    /**
     * Recurses through wrappers until a grid item holder or some other holder is found.
     */
    private fun isSupportedHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is GridItemViewHolder || (holder is BinderViewHolderWrapper
                && isSupportedHolder(holder.wrapped))
    }
}
