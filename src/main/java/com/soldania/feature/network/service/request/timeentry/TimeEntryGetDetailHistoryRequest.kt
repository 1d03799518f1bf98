/*
 * Holds one required timeEntryId string, serialized under the same JSON key by a generated Moshi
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
data class TimeEntryGetDetailHistoryRequest(
    @Json(name = "timeEntryId")
    val timeEntryId: String,
) : Parcelable
