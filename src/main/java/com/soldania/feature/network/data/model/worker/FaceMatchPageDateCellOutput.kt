/*
 * Parcelable model wrapping one required java.util.Date, read as the nested "date" object of
 * FaceMatchPageCellOutput.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
@JsonClass(generateAdapter = true)
data class FaceMatchPageDateCellOutput(
    @Json(name = "date")
    val date: Date,
) : IziCoreNetworkObject(), Parcelable
