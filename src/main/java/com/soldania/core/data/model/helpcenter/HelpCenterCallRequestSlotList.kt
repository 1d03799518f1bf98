/*
 * Pairs a list of call-request slots with a subtitle, and the object can be used as that list
 * because every List member is delegated to list. Parceling writes a count, then each slot inline,
 * then the subtitle, and createFromParcel reads them back in exactly that order.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterCallRequestSlotList(
    val list: List<HelpCenterCallRequestSlot>,
    val subtitle: String
) : Parcelable, List<HelpCenterCallRequestSlot> by list {
    companion object CREATOR : Parcelable.Creator<HelpCenterCallRequestSlotList> {
        override fun createFromParcel(parcel: Parcel): HelpCenterCallRequestSlotList {
            // The count tells the loop how many slots to read. For example, two slots are written
            // as 2, slot, slot, subtitle, so reading 2 reads two slots before the subtitle.
            val size = parcel.readInt()
            val items = ArrayList<HelpCenterCallRequestSlot>(size)
            repeat(size) {
                items.add(HelpCenterCallRequestSlot.CREATOR.createFromParcel(parcel))
            }
            val subTitle = parcel.readString()!!

            return HelpCenterCallRequestSlotList(items, subTitle)
        }

        override fun newArray(size: Int): Array<HelpCenterCallRequestSlotList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(list.size)
        list.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(subtitle)
    }
}
