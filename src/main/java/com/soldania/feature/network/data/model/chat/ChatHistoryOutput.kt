/*
 * Holds the chat messages found under the JSON key "messages" and carries them through an Android
 * Parcel, with a missing key giving an empty list. Parceling stores the count and then each
 * message inline, and createFromParcel reads that same sequence back, so both sides must change
 * together.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ChatHistoryOutput(
    @Json(name = "messages")
    val history: List<ChatMessageOutput> = emptyList()
): Parcelable {
    override fun describeContents() = 0

    // Written as the list size followed by each message
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(history.size)
        history.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ChatHistoryOutput> {
        override fun createFromParcel(parcel: Parcel): ChatHistoryOutput {
            val size = parcel.readInt()
            val list = ArrayList<ChatMessageOutput>(size)
            // Messages carry no class tag, so each one is read straight through
            // ChatMessageOutput's own field order.
            repeat(size) { list.add(ChatMessageOutput.createFromParcel(parcel)) }
            return ChatHistoryOutput(list)
        }

        override fun newArray(size: Int): Array<ChatHistoryOutput?> = arrayOfNulls(size)
    }
}
