/*
 * Models one chat message and parcels it field by field, and the creator reads the same fields in
 * the same order. The optional action list is preceded by a presence flag, so null and empty lists
 * stay distinct.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import java.util.Date

/**
 * Representing a message in chat
 *
 * @property message The text content
 * @property type The type of the message
 */
data class ChatMessage(
    override val id: String,
    val message: String,
    val type: Type,
    val date: Date,
    val actions: List<ChatAction>? = null,
    val isLoading: Boolean = false,
    val isFullResponse: Boolean = false
): Identifiable, Parcelable {

    enum class Type {
        USER,
        BOT
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(message)
        dest.writeString(type.name)
        dest.writeSerializable(date)
        // Flag 0 means null. Flag 1 is followed by the size and then each action, so an empty list
        // writes 1 then 0 and reads back as empty rather than null.
        if (actions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(actions.size)
            actions.forEach { it.writeToParcel(dest, flags) }
        }
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (isLoading) 1 else 0)
        dest.writeInt(if (isFullResponse) 1 else 0)
    }

    companion object ChatMessageFactory {

        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> = ChatMessageCreator()

        /**
         * Builds a loading bot message with the given id, empty text and the current time. It has
         * no actions and isFullResponse is false.
         */
        fun createPlaceholder(id: String): ChatMessage {
            return ChatMessage(
                id = id,
                message = "",
                type = Type.BOT,
                date = Date(),
                isLoading = true
            )
        }
    }

    class ChatMessageCreator : Parcelable.Creator<ChatMessage> {

        override fun createFromParcel(parcel: Parcel): ChatMessage {
            val messageId = parcel.readString()!!
            val text = parcel.readString()!!
            val type = Type.valueOf(parcel.readString()!!)
            // Reads must follow the order in writeToParcel, because reading one field out of turn
            // shifts every later read.
            val date = parcel.readSerializable() as Date
            var actions: MutableList<ChatAction>? = null
            val readActionExists = parcel.readInt()
            if (readActionExists != 0) {
                actions = mutableListOf()
                val readActionSize = parcel.readInt()
                for (i in 0 until readActionSize) {
                    actions.add(ChatAction.CREATOR.createFromParcel(parcel))
                }
            }
            val isLoading = parcel.readInt().let { if (it == 0) false else true }
            val isFullResponse = parcel.readInt().let { if (it == 0) false else true }
            return ChatMessage(
                messageId, text, type, date, actions, isLoading, isFullResponse
            )
        }

        override fun newArray(size: Int): Array<ChatMessage?> {
            return arrayOfNulls(size)
        }

    }


}
