/*
 * Wraps a list of ContactCallRequest and writes it as a count followed by each request inline.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

data class ContactCallRequestPage(
    val callRequestList: List<ContactCallRequest>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(callRequestList.size)
        // No class name precedes each request, so the reader has to use ContactCallRequest.CREATOR
        // directly and read exactly the written count.
        callRequestList.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ContactCallRequestPage> {
        override fun createFromParcel(parcel: Parcel): ContactCallRequestPage {
            return ContactCallRequestPage(
                List(parcel.readInt()) { ContactCallRequest.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ContactCallRequestPage?> {
            return arrayOfNulls(size)
        }
    }
}
