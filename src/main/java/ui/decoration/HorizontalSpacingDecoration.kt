/*
 * Gives horizontal item holders, direct or wrapped, left and/or right gaps sized by the horizontal
 * spacing theme attribute. The start and end flags still drop the offset for the first and last
 * positions.
 */
package ui.decoration

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import app.R
import ui.viewholder.BinderViewHolderWrapper
import ui.viewholder.HorizontalItemViewHolder

open class HorizontalSpacingDecoration
constructor(
    context: Context,
    includeStart: Boolean = true,
    includeEnd: Boolean = true,
    private val drawLeft: Boolean = true,
    private val drawRight: Boolean = true
) : DividerDecoration(
    context,
    includeStart,
    includeEnd,
    R.attr.horizontal_spacing
) {

    // Holder type alone decides, since shouldDecorateViewType is not consulted.
    override fun shouldDecorate(holder: RecyclerView.ViewHolder): Boolean = isSupportedHolder(holder)

    // With both flags on, two neighbouring items are separated by twice dividerSize; top and
    // bottom stay zero.
    override fun setOffsets(outRect: Rect, holder: RecyclerView.ViewHolder) {
        if (drawLeft) {
            outRect.left = dividerSize
        }
        if (drawRight) {
            outRect.right = dividerSize
        }
    }

    // Unwraps BinderViewHolderWrapper recursively; null returns false.
    private fun isSupportedHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is HorizontalItemViewHolder ||
                (holder is BinderViewHolderWrapper &&
                        isSupportedHolder(holder.wrapped))
    }
}
