/*
 * Wraps the session identifier read from the JSON key "sessionId" and parcels it as a single
 * string. createFromParcel expects that string to be non-null and throws at !! otherwise, so the
 * parcel must come from writeToParcel.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ChatSessionIdOutput(
    @Json(name = "sessionId")
    val sessionId: String
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sessionId)
    }

    companion object CREATOR : Parcelable.Creator<ChatSessionIdOutput> {
        override fun createFromParcel(parcel: Parcel): ChatSessionIdOutput =
            ChatSessionIdOutput(sessionId = parcel.readString()!!)
        override fun newArray(size: Int): Array<ChatSessionIdOutput?> = arrayOfNulls(size)
    }
}
