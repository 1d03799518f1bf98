/*
 * Paints rounded background cards behind groups of children. Each card starts at a child with the
 * header id and ends at the next child with the content id. The shape comes from a colour, a
 * corner radius and left and right insets. onDraw walks the attached children in order and uses
 * one shared RectF for each card.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.R as ThemeR

class RoundedRectDecoration(
    context: Context,
    @ColorInt private val color: Int = ContextCompat.getColor(context, ThemeR.color.card_background),
    private val cornerRadius: Float = context.resources.getDimension(R.dimen.banner_corner_radius),
    private val leftInset: Float = context.resources.getDimension(R.dimen.outline_inset_left),
    private val rightInset: Float = context.resources.getDimension(R.dimen.outline_inset_right)
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = this@RoundedRectDecoration.color
    }

    /**
     * Reused on every draw so no rectangle is allocated per frame.
     */
    private val bounds = RectF()

    private fun drawBounds(canvas: Canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    /**
     * Adds no spacing; the decoration only paints.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.childCount
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.childCount == 0) {
            return
        }

        // Top starts at 0, so a content view with no header before it gets a card from the list's
        // top down to its own bottom.
        bounds.top = 0f
        bounds.left = leftInset
        bounds.right = parent.width - rightInset

        // A header opens a rounded group that the next content view closes;
        // a group left open runs down to the last child.
        var first = false

        parent.children.forEach { v ->

            when (v.id) {
                R.id.action_header -> {
                    first = true
                    // y already includes translationY, so the card follows a moving header.
                    bounds.top = v.y
                }
                R.id.content -> {
                    // translationY is added so the card's bottom follows a content view that is
                    // animating.
                    bounds.bottom = v.bottom + v.translationY
                    drawBounds(c)

                    bounds.top = 0f
                    bounds.bottom = 0f
                    first = false
                }
            }

        }

        // If a header was never closed, the card runs to the bottom of the last attached child,
        // e.g. header at y 300 and last child bottom 900 give a card from 300 to 900.
        if (first) {
            parent.children.lastOrNull()?.also { last ->
                bounds.bottom = last.bottom + last.translationY
                drawBounds(c)
            }
        }
    }
}
