/*
 * Parcelable cell wrapping one non-null java.util.Date, with Parcel code generated by Parcelize.
 */
package com.soldania.core.data.model.worker

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class FaceMatchPageDateCell(
    val date: Date
) : Parcelable
