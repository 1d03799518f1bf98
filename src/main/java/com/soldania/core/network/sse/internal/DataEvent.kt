package com.soldania.core.network.sse.internal

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Sealed event payload: StringData carries raw text, while AiData carries an AiDataMessage and
 * alone requests a generated Moshi adapter.
 */
sealed class DataEvent : Parcelable {

    @Parcelize
    data class StringData(val value:String) : DataEvent()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class AiData(val value:AiDataMessage) : DataEvent()
}
