package cells

import com.soldania.uikit.model.ThemeColor

/**
 * A screen's surface colour (SurfaceTheme): null keeps the app's colours.
 */
enum class ScreenTheme(val color: ThemeColor?) {
    RESUME_REVIEW(null),
    FILTER(null),
}
