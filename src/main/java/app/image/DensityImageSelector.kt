package app.image

import android.content.Context
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData

/**
 * Picks the image file that best fits the device screen density.
 */
class DensityImageSelector(
    private val context: Context
) {
    /**
     * Read once when the selector is built, so a later density change is not seen by this
     * instance.
     */
    private val densityDpi: Int = context.resources.displayMetrics.densityDpi

    /**
     * Returns the SVG file if there is one, else the first available density variant,
     * starting with the one matching the device density.
     */
    fun selectFile(image: ImageData): FileData? {
        // Prefer the SVG file when there is one
        if (image.svg != null) {
            return image.svg
        }

        // Candidate files in order of preference for this density
        val files = when {
            // Thresholds match Android's xxxhdpi, xxhdpi, xhdpi and hdpi buckets. Larger variants
            // come before smaller ones, e.g. 400 dpi tries xhdpi, xxhdpi, xxxhdpi, then hdpi, then
            // mdpi.
            densityDpi >= 640 -> listOf(
                image.xxxhdpi,
                image.xxhdpi,
                image.xhdpi,
                image.hdpi,
                image.mdpi
            )
            densityDpi >= 480 -> listOf(
                image.xxhdpi,
                image.xxxhdpi,
                image.xhdpi,
                image.hdpi,
                image.mdpi
            )
            densityDpi >= 320 -> listOf(
                image.xhdpi,
                image.xxhdpi,
                image.xxxhdpi,
                image.hdpi,
                image.mdpi
            )
            densityDpi >= 240 -> listOf(
                image.hdpi,
                image.xhdpi,
                image.xxhdpi,
                image.xxxhdpi,
                image.mdpi
            )
            else -> listOf(
                image.mdpi,
                image.hdpi,
                image.xhdpi,
                image.xxhdpi,
                image.xxxhdpi
            )
        }

        // Null only when the SVG and every density variant are null.
        return files.firstOrNull { it != null }
    }
}
