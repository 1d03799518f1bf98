/*
 * Carries a titled list of missions across a Parcel. writeToParcel emits the title, the list size
 * and then each mission in list order, and createFromParcel reads them back in that same sequence,
 * so the two methods must change together.
 */
package com.soldania.core.data.model.mission

import android.os.Parcel
import android.os.Parcelable

data class MyMissionPageSection(
    val title: String,
    val content: List<MyMissionPageMission>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count tells the reader how many missions to rebuild; an empty list writes 0 and
        // reads back as an empty list.
        dest.writeInt(content.size)

        content.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyMissionPageSection> {
        override fun createFromParcel(parcel: Parcel): MyMissionPageSection {
            val title = parcel.readString()!!
            val totalChildren = parcel.readInt()
            val children = ArrayList<MyMissionPageMission>(totalChildren)

            for (i in 0 until totalChildren) {
                val newChild = MyMissionPageMission.CREATOR.createFromParcel(parcel)
                children.add(newChild)
            }

            return MyMissionPageSection(title, children)
        }

        override fun newArray(size: Int): Array<MyMissionPageSection?> {
            return arrayOfNulls(size)
        }
    }
}
