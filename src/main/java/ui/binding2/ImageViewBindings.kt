/*
 * Adapters for ImageView tinting and conditional image loading; the tint adapter reads two view
 * tags, viewId33 and viewId32, to decide whether earlier tints may be cleared or a background tint
 * written.
 */
@file:JvmName("ImageViewBindings")

package ui.binding2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import app.layouts.ViewIds
import androidx.core.view.ViewCompat
import app.image.ImageLoader
import com.soldania.core.data.model.ImageData

fun ImageView.setImageTint(imageTint: ColorStateList?, imageForeground: ColorStateList?, allowOverwrite: Boolean) {
    // A null list, or one whose default color is transparent, counts as no tint; clearing happens
    // only when tag viewId33 shows that this adapter tinted the view before.
    if (imageTint == null || imageTint.defaultColor == Color.TRANSPARENT) {
        if (getTag(ViewIds.viewId33) == true) {
            ImageViewCompat.setImageTintList(this, null)
            if (!allowOverwrite && getTag(ViewIds.viewId32) == true) {
                ViewCompat.setBackgroundTintList(this, null)
            }
        }
    } else {
        setTag(ViewIds.viewId33, true)
        ImageViewCompat.setImageTintList(this, imageTint)
        // Background tint is written only when tag viewId32 is true or the view has no background
        // tint yet; allowOverwrite true skips the background entirely, and a null imageForeground
        // falls back to imageTint.
        val allowForeground = (getTag(ViewIds.viewId32) == true || backgroundTintList == null)
        if (allowOverwrite || !allowForeground) return

        ViewCompat.setBackgroundTintList(this, imageForeground ?: imageTint)
    }
}

/**
 * Loading is skipped unless the view is VISIBLE at bind time; a null skip flag counts as false.
 */
fun ImageView.loadImageIfVisible(data: ImageData?, skipMemoryFlag: Boolean?) {
    if (visibility == View.VISIBLE) {
        ImageLoader.loadImage(this, data, skipMemoryFlag == true)
    }
}
