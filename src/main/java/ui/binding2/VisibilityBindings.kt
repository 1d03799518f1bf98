/*
 * Visibility adapters that show or hide a view and fit a ProgressBar to a min–max range.
 */
@file:JvmName("VisibilityBindings")

package ui.binding2

import android.view.View
import android.widget.ProgressBar

fun View.setVisible(visible: Boolean?) {
    val value = if (visible == true) View.VISIBLE else View.GONE
    // Writes only when the value changes; null and false both give GONE.
    if (value != visibility) {
        visibility = value
    }
}

fun ProgressBar.setProgressRange(min: Int, max: Int, progress: Int) {
    // Below max, the range is shifted to start at zero: min 10, max 50, progress 30 gives max 40,
    // progress 20. At or past max, the raw values are used.
    if (progress < max) {
        this.max = maxOf(max - min, 0)
        setProgress(maxOf(progress - min, 0), true)
    } else {
        this.max = max
        setProgress(progress, true)
    }
}
