/*
 * Two-way data-binding adapters for a Material Slider: an Int setter, an Int getter, and a
 * listener that tells binding to read the value back.
 */
@file:JvmName("SliderBindings")

package ui.binding2

import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.Slider

fun Slider.setSliderValue(value: Int) {
    // Clamps into the slider range, e.g. 150 on a 0–100 slider becomes 100.
    this.value = value.toFloat().coerceIn(valueFrom, valueTo)
}

fun Slider.getSliderValue(): Int {
    // Truncates toward zero: 42.7 gives 42.
    return value.toInt()
}

fun Slider.setValueChangeListener(attrChange: InverseBindingListener) {
    addOnChangeListener(object : Slider.OnChangeListener {
        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            // Fires on every change, whether from the user or from code.
            attrChange.onChange()
        }
    })
}
