package com.soldania.uikit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PathEffect
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import colors.ColorIds
import density.DensityUtils

/**
 * Custom View for timeline
 */
internal class TimelineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * This enumerators are used to determine the way of rendering view delegates
     */
    enum class ViewType {
        /**
         * FIRST omits the top line, LAST omits the bottom line, and SPACER omits the indicator but
         * keeps both lines.
         */
        FIRST, MIDDLE, LAST, SPACER
    }

    /**
     * Actual viewType used to render [TimelineView]
     */
    var viewType = ViewType.FIRST

    /**
     * Vertical position of the indicator center in pixels
     */
    private val baseSize: Float = DensityUtils.dpToPx(28)

    /**
     * Indicator radius in pixels
     */
    var indicatorRadius: Float = DensityUtils.dpToPx(4)

    /**
     * Indicator color, applied to the indicator paint
     */
    @ColorInt
    var indicatorColor: Int = Color.RED
        set(@ColorInt value) {
            field = value
            // Keeps indicatorPaint's color in step with this property.
            applyIndicatorColor()
        }

    /**
     * Gap above and below the indicator
     */
    private val indicatorGap: Float = DensityUtils.dpToPx(4)

    /**
     * Line color
     */
    @ColorInt
    private val lineColor = ContextCompat.getColor(context, ColorIds.timelineLine)

    /**
     * Indicator paint
     */
    private val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * Line paint
     */
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        pathEffect = PathEffect()
        strokeWidth = DensityUtils.dpToPx(0.5f)
        color = lineColor
    }

    /**
     * A property initializer does not run the custom setter, so the initial color has to be pushed
     * into the paint here.
     */
    init {
        applyIndicatorColor()
    }

    /**
     * Draws an indicator
     */
    private fun drawIndicator(canvas: Canvas, centerX: Float, centerY: Float) {
        canvas.drawCircle(centerX, centerY, indicatorRadius, indicatorPaint)
    }

    /**
     * Apply indicator color to the indicator paint
     */
    private fun applyIndicatorColor() {
        indicatorPaint.color = indicatorColor
    }

    /**
     * Update viewType from the position in the data set
     */
    fun updateViewType(dataSetPosition: Int, dataSetSize: Int) {
        when (dataSetPosition) {
            0 -> viewType = ViewType.FIRST
            // A single-item set gets FIRST, because position 0 is matched before dataSetSize - 1.
            dataSetSize - 1 -> viewType = ViewType.LAST
            else -> viewType = ViewType.MIDDLE
        }
    }

    /**
     * Override of [android.view.View.onDraw] method
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cX = (width / 2).toFloat()
        // Keeps the center within [indicatorRadius, baseSize - indicatorRadius]. With baseSize 28
        // and radius 4 the center lands at 24. A radius above half of baseSize makes the lower
        // bound exceed the upper, and coerceIn throws.
        val cY = baseSize.coerceIn(
            indicatorRadius,
            if (baseSize - indicatorRadius == 0f) baseSize else baseSize - indicatorRadius
        )
        val lX = (width / 2).toFloat()
        val lStartY = 0f
        var lEndY = cY
        var lStart2Y = cY
        val lEnd2Y = height.toFloat()
        val shouldDrawIndicator = viewType != ViewType.SPACER
        val shouldDrawTopLine = viewType != ViewType.FIRST
        val shouldDrawBottomLine = viewType != ViewType.LAST
        if (shouldDrawIndicator) {
            drawIndicator(canvas, cX, cY)
            // Lines stop indicatorGap short of the circle. With a center of 24, radius 4 and gap
            // 4, the top line ends at 16 and the bottom line starts at 32, both clamped to the
            // view.
            lEndY = (cY - indicatorRadius - indicatorGap).coerceAtLeast(0f)
            lStart2Y = (cY + indicatorRadius + indicatorGap).coerceAtMost(lEnd2Y)
        }
        if (shouldDrawTopLine) canvas.drawLine(lX, lStartY, lX, lEndY, linePaint)
        if (shouldDrawBottomLine) canvas.drawLine(lX, lEnd2Y, lX, lStart2Y, linePaint)
    }

    /**
     * Override of [android.view.View.onMeasure] method
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The indicator's diameter is used as the preferred size, and the measure spec may
        // override it. No child state bits are passed.
        val defaultSize = (indicatorRadius * 2f).toInt()
        setMeasuredDimension(
            resolveSizeAndState(defaultSize, widthMeasureSpec, 0),
            resolveSizeAndState(defaultSize, heightMeasureSpec, 0)
        )
    }
}
