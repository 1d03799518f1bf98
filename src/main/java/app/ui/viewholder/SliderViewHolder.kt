/*
 * Binds a SliderItem to a slider and a label. bindSlider sets the slider's step size, bounds and
 * value from the item's range and step count. It registers a callback that snaps each reported
 * value to a step and dispatches the result as a PickEvent to itemListener. It then chooses the
 * label text according to where the value sits. computeSnappedValue holds the snapping rule that
 * the callback uses.
 */
package app.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.LayoutIds
import app.text5.TextUtils2
import app.ui.binding3.SliderLayoutBaseBinding
import app.ui.row.RowItem
import app.ui.row.SliderItem
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder
import kotlin.math.roundToInt

class SliderViewHolder private constructor(binding: SliderLayoutBaseBinding) : RowViewHolder(binding) {

    protected fun bindSlider(binding: SliderLayoutBaseBinding, item: SliderItem, position: Int) {
        binding.slider.apply {
            this@apply.o()
            stepSize = (item.range().endInclusive - item.range().start) / item.steps()
            valueFrom = item.range().start
            valueTo = item.range().endInclusive
            value = item.value

            h { _, v, _ ->
                val snappedValue = computeSnappedValue(v, item)
                // toInt truncates toward zero. With a range of 0..5 and 2 steps the step size is
                // 2.5, so v=2.4 snaps to 2.5 and the event carries 2.
                this@SliderViewHolder.itemListener?.dispatch(item, RowItem.RowEvent.PickEvent(snappedValue.toInt()))
            }
        }
        // The value read back from the slider is compared exactly with the range ends. At either
        // end the min or max label is shown unless it is blank. A blank end label, like any value
        // in between, falls back to item.label().
        binding.label.text = when (binding.slider.value) {
            item.range().start -> {
                val minLabel = TextUtils2.toCharSequence(item.minLabel())
                if (minLabel.isBlank()) item.label() else minLabel
            }
            item.range().endInclusive -> {
                val maxLabel = TextUtils2.toCharSequence(item.maxLabel())
                if (maxLabel.isBlank()) item.label() else maxLabel
            }
            else -> item.label()
        }
    }

    // Rounds to the nearest step and keeps the result inside the range
    private fun computeSnappedValue(v: Float, item: SliderItem): Float {
        val range = item.range()
        // With a range of 0..10 and 5 steps, the step size is 2 and v=7 gives round(3.5)=4, so the
        // result is 8. coerceIn then clamps any overshoot back to the range ends.
        val stepSize = (range.endInclusive - range.start) / item.steps()
        val rawSnapped = range.start + ((v - range.start) / stepSize).roundToInt() * stepSize
        return rawSnapped.coerceIn(range)
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindSlider(binding as SliderLayoutBaseBinding, item as SliderItem, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindSlider(binding as SliderLayoutBaseBinding, item as SliderItem, position)
    }

    companion object Factory : BindingViewHolder.Factory() {
        override val viewType: Int get() = layoutResId
        override val layoutResId: Int get() = LayoutIds.layoutId1
        override fun createViewHolder(parent: ViewGroup, context: Context): SliderViewHolder {
            val binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false) as SliderLayoutBaseBinding
            return SliderViewHolder(binding)
        }
    }
}
