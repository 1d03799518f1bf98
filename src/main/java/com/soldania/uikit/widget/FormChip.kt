/*
 * Chip that, after each measure, pads its text start so the first text line sits horizontally
 * centered in the chip.
 */
package com.soldania.uikit.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import com.google.android.material.R as MaterialR

internal class FormChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialR.attr.chipStyle
) : Chip(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a width of 200 px and a line of 80 px gives 100 - 40 = 60 px of start
        // padding; wider text clamps to zero.
        val inset = measuredWidth / 2f - layout.getLineWidth(0) / 2
        textStartPadding = inset.coerceAtLeast(0f)
        textEndPadding = 0f
    }
}
