/*
 * Wraps a list of MissionCheckListCertificateAdd entries for parceling. It writes a count and then
 * each entry's fields inline, with no class name, so reading relies on the element type being
 * fixed.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable

data class MissionCheckListCertificateAddPage(
    val list: List<MissionCheckListCertificateAdd>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(list.size)

        list.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionCheckListCertificateAddPage> = object : Parcelable.Creator<MissionCheckListCertificateAddPage> {

            override fun createFromParcel(parcel: Parcel): MissionCheckListCertificateAddPage = with(parcel) {
                MissionCheckListCertificateAddPage(
                    list = (1..readInt()).map { MissionCheckListCertificateAdd.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<MissionCheckListCertificateAddPage?> = arrayOfNulls(size)
        }
    }

}
