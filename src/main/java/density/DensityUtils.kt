package density

import android.content.res.Resources

/**
 * Converts dp to pixels with the display density of the system resources, for views that have no
 * context at hand when their fields are set up.
 */
object DensityUtils {

    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
