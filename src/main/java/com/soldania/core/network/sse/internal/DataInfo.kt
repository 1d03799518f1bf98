/*
 * Pairs a type string with an optional DataEvent read from the JSON key "data". The event and
 * typeValue properties are read-only aliases that return those same two values.
 */
package com.soldania.core.network.sse.internal

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class DataInfo(
    @Json(name = "type")
    val type: String,

    @Json(name = "data")
    val dataEvent: DataEvent?
) : Parcelable {
    val event: DataEvent?
        get() = dataEvent

    val typeValue:String
        get() = type
}
