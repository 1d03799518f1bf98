/*
 * Sizes a dialog fragment's window to a percentage of the whole screen width and lets its height
 * wrap the content; for example, 80 on a 1080-pixel screen gives 864 pixels.
 */
package app.time

import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

fun DialogFragment.setWidthPercent(percentage: Int) {
    val percent = percentage.toFloat() / 100
    val dm: DisplayMetrics = Resources.getSystem().displayMetrics
    val rect = Rect(0, 0, dm.widthPixels, dm.heightPixels)
    val percentWidth: Float = rect.width() * percent
    this.dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}
