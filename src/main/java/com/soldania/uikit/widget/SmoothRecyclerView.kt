/*
 * RecyclerView that replaces the vertical scrollbar's extent and offset with values derived from
 * item positions when a LinearLayoutManager is attached. Both overrides go through
 * computeScaledScrollValue. It falls back to the default computation for other layout managers,
 * and it returns zero when the content range is smaller than the view height or the adapter has no
 * items. The extent is a fixed 1.5-item share of the range. The offset maps the first visible
 * position onto the range, widened by the number of visible items.
 */
package com.soldania.uikit.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView, value of [computeVerticalScrollExtent] of which isn't maximum or
 * minimum on the scroll end
 */
internal class SmoothRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defaultStyleAttribute: Int = 0
) : RecyclerView(context, attributeSet, defaultStyleAttribute) {

    /**
     * Prefers the first fully visible item and falls back to the first partly visible one when
     * none is fully shown.
     */
    private fun LinearLayoutManager.findFirstVisiblePosition(): Int =
        findFirstCompletelyVisibleItemPosition().takeUnless { it == NO_POSITION } ?: findFirstVisibleItemPosition()

    private fun LinearLayoutManager.findLastVisiblePosition(): Int =
        findLastCompletelyVisibleItemPosition().takeUnless { it == NO_POSITION } ?: findLastVisibleItemPosition()

    private fun getItemCountAsFloat(): Float = adapter
        ?.itemCount
        ?.toFloat() ?: 0f

    private fun computeScaledScrollValue(
        onFailure: () -> Int,
        onSuccess: (LinearLayoutManager, Float, Int) -> Int
    ): Int {
        val layoutManager = layoutManager
        if (layoutManager !is LinearLayoutManager) return onFailure()
        val scrollRange = computeVerticalScrollRange()
        if (scrollRange < height) return 0
        val itemCount = getItemCountAsFloat()
        if (itemCount == 0f) return 0
        return onSuccess(layoutManager, itemCount, scrollRange)
    }

    override fun computeVerticalScrollExtent(): Int =
        computeScaledScrollValue(
            onFailure = { super.computeVerticalScrollExtent() },
            onSuccess = { manager, itemCount, scrollRange ->
                manager.scaleExtent(itemCount, scrollRange)
            }
        )

    override fun computeVerticalScrollOffset(): Int =
        computeScaledScrollValue(
            onFailure = { super.computeVerticalScrollOffset() },
            onSuccess = { manager, itemCount, scrollRange ->
                manager.computeScaledOffset(itemCount, scrollRange)
            }
        )

    private fun LinearLayoutManager.computeScaledOffset(
        itemCount: Float,
        scrollRange: Int
    ): Int {
        val position = findFirstVisiblePosition()
        val containsElementCount = 1f * (findLastVisiblePosition() - position)
        // For example, with 10 items, first position 3 and last position 6, the visible span is 3,
        // elementsBeforeCount is 3 / (10 - 1 - 3) * 3 = 1.5, and the offset is (3 + 1.5) / 10 =
        // 0.45 of the range.
        val elementsBeforeCount = (position / (itemCount - 1 - containsElementCount)) * containsElementCount
        return (((position + elementsBeforeCount) / itemCount) * scrollRange).toInt()
    }

    private companion object {
        /**
         * With 10 items and a range of 1000, the extent is 1.5 / 10 * 1000 = 150.
         */
        const val VISIBLE_ITEMS = 1.5f

        inline fun LinearLayoutManager.scaleExtent(
            itemCount: Float,
            scrollRange: Int
        ): Int = ((VISIBLE_ITEMS / itemCount) * scrollRange).toInt()
    }
}
