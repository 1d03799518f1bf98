package util

import android.content.Context

/** The display's measures that the list cells size themselves by. */
object DisplayUtils {

    /** The screen's width in pixels. */
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
