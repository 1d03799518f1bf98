/*
 * Puts a dividerSize gap on one edge of each item, either top or bottom, and skips view types
 * listed in DividerDecoration's companion array.
 */
package ui.decoration

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

abstract class EdgeDecoration(
    context: Context,
    includeStart: Boolean = true,
    includeEnd: Boolean = true,
    private val atTop: Boolean = false,
    dividerAttr: Int = android.R.attr.dividerHeight
) : DividerDecoration(context, includeStart, includeEnd, dividerAttr) {

    /**
     * With the list holding only UNDIVIDED, every other view type is decorated.
     */
    override fun shouldDecorateViewType(viewType: Int): Boolean {
        return !DividerDecoration.getAttrs().contains(viewType)
    }

    /**
     * Sets only one edge; the other three stay at the zero the base class set.
     */
    override fun setOffsets(outRect: Rect, holder: RecyclerView.ViewHolder) {
        if (atTop) {
            outRect.top = dividerSize
        } else {
            outRect.bottom = dividerSize
        }
    }
}
