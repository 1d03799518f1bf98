@file:JvmName("ChipBindings")

package ui.binding2

import android.content.res.ColorStateList
import app.chip.ChipDrawableTarget
import app.image.ChipImageTransition
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.soldania.core.data.model.ImageData

fun Chip.setChipBackgroundTint(list: ColorStateList?) {
    // A null list leaves the chip's current background color unchanged.
    list?.run { setChipBackgroundColor(this) }
}

fun Chip.loadChipImage(data: ImageData?) {
    Glide.with(this)
        .j(ChipImageTransition())
        .load(data)
        .into(ChipDrawableTarget(this))
}
