/*
 * Holds one required timeEntryId string, serialized under that JSON key by a generated Moshi
 * adapter and passable between Android components as a Parcelable.
 */
package com.soldania.feature.network.service.request.timeentry

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(
    generateAdapter = true,
)
@Parcelize
data class TimeEntryGetDetailRequest(
    @Json(name = "timeEntryId")
    val timeEntryId: String,
) : Parcelable
