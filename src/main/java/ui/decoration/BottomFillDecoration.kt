/*
 * Pushes the last item down so it ends at the bottom of the list, but only when that last item is
 * a button holder of either type, found directly or inside a BinderViewHolderWrapper.
 * getItemOffsets picks the item and hands it to computeOffset, which asks measureContentHeight for
 * the content height and turns the leftover parent height into a top offset. That offset is cached
 * in lastItemHeight. When measuring is skipped because a loader holder is on screen, the cached
 * value is reused.
 */
package ui.decoration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.ClickableButtonsViewHolder
import app.ui.viewholder.CtaButtonViewHolder
import app.ui.viewholder.StaggeredBaseViewHolder
import kotlin.math.max
import ui.viewholder.BinderViewHolderWrapper

// Pushes the last button item down so that it sits at the bottom of the list.
class BottomFillDecoration : RecyclerView.ItemDecoration() {

    /**
     * Last offset that computeOffset produced, starting at 0; getItemOffsets falls back to it
     * whenever measuring returns null.
     */
    private var lastItemHeight: Int = 0

    /**
     * Returns null only when measureContentHeight does; otherwise the offset is also stored in
     * lastItemHeight.
     */
    private fun computeOffset(parent: RecyclerView, lastView: View, i: Int): Int? {
        val h = measureContentHeight(parent, lastView, i) ?: return null

        // Space left inside the parent's padding, clamped at zero; e.g. height 1000, padding 20+20
        // and content 750 give 210, while content 1200 gives 0 rather than a negative offset.
        val last = max(0, parent.height - parent.paddingTop - parent.paddingBottom - h)
        lastItemHeight = last
        return last
    }

    /**
     * Measures the view against the list's exact width and an unbounded height, then lays it out
     * at the origin so that its height can be read.
     */
    private fun measureAndLayout(view: View, group: ViewGroup) {
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(group.width, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(group.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(
                widthMeasureSpec,
                group.paddingLeft + group.paddingRight,
                view.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightMeasureSpec,
                group.paddingTop + group.paddingBottom,
                view.layoutParams.height
            )
        )
        // Layout is what sets height; measuring alone would only fill measuredHeight, and the
        // caller reads height.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /**
     * Checks through any depth of BinderViewHolderWrapper nesting; null is never a match.
     */
    private fun isHeaderHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is CtaButtonViewHolder || (holder is BinderViewHolderWrapper && isHeaderHolder(
            holder.wrapped
        ))
    }

    private fun isFooterHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is ClickableButtonsViewHolder || (holder is BinderViewHolderWrapper && isFooterHolder(
            holder.wrapped
        ))
    }

    private fun isLastPosition(holder: RecyclerView.ViewHolder, state: RecyclerView.State): Boolean {
        return holder.layoutPosition == state.itemCount - 1
    }

    /**
     * Both holder types count, but only when the holder sits at the adapter's final position.
     */
    private fun isLastFillable(holder: RecyclerView.ViewHolder, state: RecyclerView.State): Boolean {
        return isLastPosition(holder, state) && (isFooterHolder(holder) || isHeaderHolder(holder))
    }

    private fun isLoaderHolder(holder: RecyclerView.ViewHolder?): Boolean {
        return holder is StaggeredBaseViewHolder || (holder is BinderViewHolderWrapper && isLoaderHolder(
            holder.wrapped
        ))
    }

    private fun measureContentHeight(view: RecyclerView, lastView: View, i: Int): Int? {
        // When not every item is attached and the first child is a loader holder, the height is
        // not measured and null is returned.
        if (view.childCount != i && view.getChildAt(0) != null) {
            val holder = view.getChildViewHolder(view.getChildAt(0))
            if (isLoaderHolder(holder)) {
                return null
            }
        }

        // Children from index 0 up to this one, not including it, are summed; the count is capped
        // at the item count.
        val last = view.childCount.coerceAtMost(i) - 1

        var height = 0

        // The loop variable shadows the parameter i, so inside the loop i is the child index; each
        // height includes vertical margins.
        for (i in 0 until last) {
            val params = view.getChildAt(i).layoutParams as RecyclerView.LayoutParams
            height += view.getChildAt(i).height + params.topMargin + params.bottomMargin
        }

        var heightLast = lastView.height
        if (heightLast == 0) {
            // The last view has not been laid out yet, so measure it now
            measureAndLayout(lastView, view)
            heightLast = lastView.height
        }

        return height + heightLast
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view) ?: return

        // Holders without a layout position get no offset.
        if (holder.layoutPosition == RecyclerView.NO_POSITION) {
            return
        }

        if (isLastFillable(holder, state)) {
            val offset = computeOffset(parent, view, state.itemCount)
            if (offset != null) {
                outRect.top = offset
            } else {
                // Keeps the earlier offset so the item does not jump while loaders are shown.
                outRect.top = lastItemHeight
            }
        }
    }
}
