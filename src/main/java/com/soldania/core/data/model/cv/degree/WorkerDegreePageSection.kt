/*
 * Groups WorkerDegree entries under a title and parcels them as the title, then the entry count,
 * then each entry. createFromParcel reads them back in that same order.
 */
package com.soldania.core.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable

data class WorkerDegreePageSection(
    val title:String,
    val content:List<WorkerDegree>
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(content.size)
        content.forEach {
            it.writeToParcel(dest,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerDegreePageSection> {
        override fun createFromParcel(parcel: Parcel): WorkerDegreePageSection {
            val title = parcel.readString()
            val contentSize = parcel.readInt()
            val content = ArrayList<WorkerDegree>(contentSize)
            repeat((content.size..<contentSize).count()) {
                content.add(WorkerDegree.createFromParcel(parcel))
            }

            // The title is read as nullable and only asserted non-null here, after the entries. A
            // null title therefore throws only once the whole section has been consumed from the
            // Parcel.
            return WorkerDegreePageSection(title!!,content)
        }

        override fun newArray(size: Int): Array<WorkerDegreePageSection?> = arrayOfNulls(size)
    }
}
