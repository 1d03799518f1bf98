/*
 * Data-binding adapters for Material chips: one applies a background color list when one is given,
 * the other loads an image into the chip with Glide.
 */
@file:JvmName("ChipBindings")

package ui.binding2

import android.content.res.ColorStateList
import app.chip.ChipDrawableTarget
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.chip.Chip
import com.soldania.core.data.model.ImageData

fun Chip.setChipBackgroundTint(list: ColorStateList?) {
    // A null list leaves the chip's current background color as it is.
    list?.run { setChipBackgroundColor(this) }
}

fun Chip.loadChipImage(data: ImageData?) {
    // The request is tied to this view, and the result fades in and is handed to a
    // ChipDrawableTarget built around this chip.
    Glide.with(this)
        .load(data)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(ChipDrawableTarget(this))
}
