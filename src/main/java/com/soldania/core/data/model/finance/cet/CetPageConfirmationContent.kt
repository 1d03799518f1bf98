/*
 * Carries a title and subtitle, and Parcelize generates its parcel code.
 */
package com.soldania.core.data.model.finance.cet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CetPageConfirmationContent(
    val title: String,
    val subtitle: String,
) : Parcelable
