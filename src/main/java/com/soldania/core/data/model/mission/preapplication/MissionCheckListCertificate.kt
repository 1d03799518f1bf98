/*
 * Holds a certificate's id and title and converts them to and from an Android Parcel. The creator
 * reads the fields in the same order that writeToParcel writes them, so the two methods must
 * change together.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MissionCheckListCertificate(
    override val id: String,
    val title: String
) : Identifiable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionCheckListCertificate> = object : Parcelable.Creator<MissionCheckListCertificate> {

            // Both strings are read back with !!, so a null string at either position makes the
            // read throw.
            override fun createFromParcel(parcel: Parcel): MissionCheckListCertificate = with(parcel) {
                MissionCheckListCertificate(
                    id = readString()!!, title = readString()!!
                )
            }

            override fun newArray(size: Int): Array<MissionCheckListCertificate?> = arrayOfNulls(size)
        }
    }
}
