/*
 * Describes one chat message with required id, message, type and date strings and an optional list
 * of sections, each bound to its same-named JSON key. writeToParcel and createFromParcel share one
 * fixed field order, so adding or reordering a field needs the same change on both sides.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ChatMessageOutput(
    @Json(name = "id")
    val id: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "date")
    val date: String,
    @Json(name = "sections")
    val sections: List<String>? = null
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(type)
        parcel.writeString(date)
        parcel.writeStringList(sections)
    }

    companion object CREATOR : Parcelable.Creator<ChatMessageOutput> {
        /**
         * A null required string in the parcel throws at !!, while a null sections list
         * round-trips as null.
         */
        override fun createFromParcel(parcel: Parcel): ChatMessageOutput = ChatMessageOutput(
            id = parcel.readString()!!,
            message = parcel.readString()!!,
            type = parcel.readString()!!,
            date = parcel.readString()!!,
            sections = parcel.createStringArrayList()
        )
        override fun newArray(size: Int): Array<ChatMessageOutput?> = arrayOfNulls(size)
    }
}
