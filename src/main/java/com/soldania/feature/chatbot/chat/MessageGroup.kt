package com.soldania.feature.chatbot.chat

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.chat.ChatMessage

data class MessageGroup(
  val message: ChatMessage,
  val botMessage: ChatMessage? = null,
  val displayLoading: Boolean = false,
) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MessageGroup> = ParcelCreator()
  }

  class ParcelCreator : Parcelable.Creator<MessageGroup> {
    override fun createFromParcel(parcel: Parcel): MessageGroup {
      // message is always written from a non-null property, so the !! holds for parcels
      // written by this class. botMessage may come back null.
      val message: ChatMessage = parcel.readParcelable(MessageGroup::class.java.classLoader)!!
      val botMessage: ChatMessage? = parcel.readParcelable(MessageGroup::class.java.classLoader)
      val displayLoading: Boolean = (parcel.readInt() != 0)

      return MessageGroup(message, botMessage,
          displayLoading)
    }

    override fun newArray(size: Int): Array<MessageGroup?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int = 0

  /**
   * Write order must match the read order in createFromParcel: message, botMessage, then
   * displayLoading as 1 or 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(message, flags)
    dest.writeParcelable(botMessage, flags)
    dest.writeInt(if (displayLoading) 1 else 0)
  }
}
