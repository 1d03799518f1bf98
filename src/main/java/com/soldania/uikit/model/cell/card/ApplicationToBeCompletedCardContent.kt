/*
 * Parcelable card data with required text fields and two integer counts; Parcelize generates the
 * parceling code.
 */
package com.soldania.uikit.model.cell.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApplicationToBeCompletedCardContent(
    val title: CharSequence,
    val city: CharSequence,
    val salary: CharSequence,
    val actionLabel: CharSequence,
    val actionSublabel: CharSequence,
    val actionsToPerform: Int,
    val actionTotal: Int,
) : Parcelable
