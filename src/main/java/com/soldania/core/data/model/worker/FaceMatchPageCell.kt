/*
 * Parcelable page cell whose only field, a date cell, is nullable.
 */
package com.soldania.core.data.model.worker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FaceMatchPageCell(
    val date: FaceMatchPageDateCell?
) : Parcelable
