/*
 * Parcelable settings for a title's leading drawable icon; all three flags default to false.
 */
package com.soldania.uikit.model.cell

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class TitleLeadingIconConfig(
    @DrawableRes val leadingIconRes: Int,
    val isBreadCrumbs: Boolean = false,
    val isLeadingIconClickable: Boolean = false,
    val isLeadingIconBig: Boolean = false
) : Parcelable
