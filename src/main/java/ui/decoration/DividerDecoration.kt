/*
 * Base for theme-sized item offsets. getItemOffsets clears the rect, then calls shouldOffset,
 * which checks the start and end flags and then shouldDecorate and shouldDecorateViewType;
 * setOffsets is called only when all of these pass. dividerSize is read from the theme attribute
 * once, during construction.
 */
package ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.getDimensionPixelSizeOrThrow
import androidx.core.content.res.use
import androidx.recyclerview.widget.RecyclerView
import app.ui.viewholder.ItemViewType
import timber.log.Timber

abstract class DividerDecoration(
    context: Context,
    private val includeStart: Boolean = true,
    private val includeEnd: Boolean = true,
    dividerAttr: Int = android.R.attr.dividerHeight
) : RecyclerView.ItemDecoration() {

    /**
     * Resolved while the object is being built; a theme lacking the attribute makes the
     * constructor throw IllegalStateException.
     */
    protected val dividerSize = resolveDimension(context, dividerAttr)

    protected abstract fun setOffsets(outRect: Rect, holder: RecyclerView.ViewHolder)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Cleared first so that every early return leaves all four offsets at zero.
        outRect.setEmpty()

        val holder = parent.getChildViewHolder(view) ?: return

        if (holder.layoutPosition == RecyclerView.NO_POSITION) {
            return
        }

        if (shouldOffset(holder, parent, state)) {
            setOffsets(outRect, holder)
        }
    }

    protected fun isFirstItem(holder: RecyclerView.ViewHolder): Boolean = holder.layoutPosition == 0

    protected fun isLastItem(holder: RecyclerView.ViewHolder, state: RecyclerView.State): Boolean {
        return holder.layoutPosition == state.itemCount - 1
    }

    protected open fun shouldDecorate(holder: RecyclerView.ViewHolder): Boolean {
        return shouldDecorateViewType(holder.itemViewType)
    }

    protected open fun shouldDecorateViewType(viewType: Int): Boolean {
        return true
    }

    /**
     * Reads one attribute at index 0 and recycles the TypedArray through use. Any failure is
     * rethrown as IllegalStateException without the original exception attached.
     */
    protected fun resolveDimension(context: Context, attr: Int): Int {
        return try {
            val dimension = context.obtainStyledAttributes(intArrayOf(attr)).use { it.getDimensionPixelSizeOrThrow(0) }
            Timber.d("Resolved dimension: %s", dimension)
            dimension
        } catch (e: Exception) {
            throw IllegalStateException("theme attr was not set in the theme used for this DividerItemDecoration")
        }
    }

    protected open fun shouldOffset(
        holder: RecyclerView.ViewHolder,
        parent: RecyclerView,
        state: RecyclerView.State
    ): Boolean {
        // A list with one item is both first and last, so either flag being false removes its
        // offset.
        if (isLastItem(holder, state) && !includeEnd) {
            return false
        }

        if (isFirstItem(holder) && !includeStart) {
            return false
        }

        return shouldDecorate(holder)
    }

    /**
     * attrs lists the view type ids that EdgeDecoration skips; getAttrs returns that same array
     * instead of a copy.
     */
    protected companion object {

        // View types that never receive a divider
        private val attrs: IntArray = intArrayOf(ItemViewType.UNDIVIDED.id)

        fun getAttrs(): IntArray {
            return attrs
        }
    }
}
