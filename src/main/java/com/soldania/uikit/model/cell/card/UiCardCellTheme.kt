/*
 * Parcelable set of nullable integer theme values, plus an optional integer list.
 */
package com.soldania.uikit.model.cell.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiCardCellTheme(
    val text: Int?,
    val secondary: Int?,
    val background: Int?,
    val backgroundGradient: List<Int>?,
) : Parcelable
