/*
 * Parcelable card data with required title, company and date, and nullable status, icons and
 * action texts; Parcelize generates the parceling.
 */
package com.soldania.uikit.model.cell.card

import android.os.Parcelable
import com.soldania.core.data.model.ImageData
import kotlinx.parcelize.Parcelize

@Parcelize
data class MissionCardContent(
    val title: CharSequence,
    val company: CharSequence,
    val date: CharSequence,
    val status: CharSequence?,
    val statusIcon: ImageData?,
    val actionIcon: ImageData?,
    val actionLabel: CharSequence?,
    val actionSublabel: CharSequence?,
) : Parcelable
