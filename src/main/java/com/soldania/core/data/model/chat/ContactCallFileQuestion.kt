/*
 * Parcels an id and a question id as two strings, written and read back in the same order.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class ContactCallFileQuestion(
    override val id: String,
    val questionId: String
): Parcelable, Identifiable {

    /**
     * Both strings are required, so the !! throws if either was written as null. Swapping the read
     * order would silently exchange id and questionId.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(questionId)
    }

    companion object CREATOR : Parcelable.Creator<ContactCallFileQuestion> {
        override fun createFromParcel(parcel: Parcel): ContactCallFileQuestion {
            return ContactCallFileQuestion(parcel)
        }

        override fun newArray(size: Int): Array<ContactCallFileQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
