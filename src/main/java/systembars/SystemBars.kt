package systembars

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Light icons on the system bars, for a screen drawn edge to edge on a dark background.
 */
fun applySystemBars(activity: Activity) {
    setLightBars(activity, false)
}

/**
 * Gives the system bars back their dark icons, as the app's light screens want them.
 */
fun resetSystemBars(activity: Activity) {
    setLightBars(activity, true)
}

private fun setLightBars(activity: Activity, light: Boolean) {
    val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    controller.isAppearanceLightStatusBars = light
    controller.isAppearanceLightNavigationBars = light
}
