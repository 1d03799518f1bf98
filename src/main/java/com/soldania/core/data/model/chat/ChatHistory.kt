/*
 * Parcels an ordered list of chat messages as a count followed by each message's own fields, and
 * rebuilds the list by reading that many messages back.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatHistory(
    val history: List<ChatMessage>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the messages so the creator knows how many to read. An empty
        // history writes only 0.
        dest.writeInt(history.size)
        history.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatHistory> = ChatHistoryCreator()
    }

    class ChatHistoryCreator : Parcelable.Creator<ChatHistory> {

        override fun createFromParcel(parcel: Parcel): ChatHistory {
            val nbHistoryMessages = parcel.readInt()
            val history = mutableListOf<ChatMessage>()
            for (i in 0 until nbHistoryMessages) {
                // Each message must read exactly the fields it wrote, which leaves the parcel
                // positioned at the next message.
                history.add(ChatMessage.CREATOR.createFromParcel(parcel))
            }
            return ChatHistory(history)
        }

        override fun newArray(size: Int): Array<ChatHistory?> {
            return arrayOfNulls(size)
        }

    }
}
