/*
 * Models a chat action button that carries a parcelable id and its label text, and serializes both
 * through a Parcel. writeToParcel writes the id and then the text, and the private constructor,
 * reached through CREATOR, reads them back in that order.
 */
package com.soldania.uikit.model.cell.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatActionButton(val id: Parcelable, val text: String) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(ChatActionButton::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(id, flags)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatActionButton> {
            override fun createFromParcel(parcel: Parcel) = ChatActionButton(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ChatActionButton>(size)
        }
    }
}
