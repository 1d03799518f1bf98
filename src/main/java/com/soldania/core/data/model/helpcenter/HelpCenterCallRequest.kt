/*
 * Holds a call request's id, title, subtitle and slots, and lets callers treat the request itself
 * as a list of those slots. It travels through a Parcel as id, title, slot count, each slot, then
 * subtitle.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

// Also acts as a read-only list of its slots.
data class HelpCenterCallRequest(
    override val id: String,
    val title: String,
    val slots: List<HelpCenterCallRequestSlot>,
    val subtitle: String
) : Identifiable, Parcelable, List<HelpCenterCallRequestSlot> by slots {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Subtitle goes after the slots, so reading it requires consuming exactly count slots
        // first.
        dest.writeInt(slots.size)
        for (slot in slots) {
            slot.writeToParcel(dest, flags)
        }
        dest.writeString(subtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpCenterCallRequest> {
        override fun createFromParcel(parcel: Parcel): HelpCenterCallRequest {
            val id = parcel.readString()
            val title = parcel.readString()
            val count = parcel.readInt()
            val slots = ArrayList<HelpCenterCallRequestSlot>(count)
            repeat(count) {
                slots.add(HelpCenterCallRequestSlot.CREATOR.createFromParcel(parcel))
            }
            val subtitle = parcel.readString()
            // Null checks wait until every field has been read, so for example a null id throws
            // only here.
            return HelpCenterCallRequest(id!!, title!!, slots, subtitle!!)
        }

        override fun newArray(size: Int): Array<HelpCenterCallRequest?> {
            return arrayOfNulls(size)
        }
    }
}
