/*
 * Represents a date separator in a chat list, storing the date string and an optional resId. Its
 * Parcel support writes the date and then the resId, and reads them back in that order.
 */
package com.soldania.uikit.model.cell.stem.chat

import android.os.Parcel
import android.os.Parcelable
import cell.DateCell
import identity.IdDelegates
import app.ui.row.AbstractRowItem

public data class ChatDateStemCell(
    override val date: String,
    private val resId: Int = 0,
) : AbstractRowItem(), DateCell, Parcelable {
    override val indent: Int get() = resId

    // The id comes from the resource id when set, else from the date.
    override val id: String by (
        if (indent != 0) IdDelegates.fromPayload(indent)
        else IdDelegates.fromPayload(date)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeInt(resId)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ChatDateStemCell> = object : Parcelable.Creator<ChatDateStemCell> {
            // readString()!! throws NullPointerException if the date slot holds null; this writer
            // never produces one because date is non-null.
            override fun createFromParcel(parcel: Parcel): ChatDateStemCell = ChatDateStemCell(
                parcel.readString()!!,
                parcel.readInt(),
            )

            override fun newArray(size: Int): Array<ChatDateStemCell?> = arrayOfNulls(size)
        }
    }
}
