/*
 * Describes a checklist entry with a type, a status, a list of strings and a required flag, and
 * converts it to and from a Parcel. The fields are written in a fixed order that the creator
 * mirrors, so adding or reordering a field means editing both methods.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class MissionCheckListCertificateAdd(
    override val id: String,
    val title: String,
    val type: Type,
    val status: Status,
    val suite: List<String>,
    val isRequired: Boolean
) : Identifiable, Parcelable {

    enum class Type(val value: String) {
        DOCUMENT("DOCUMENT"),
        CERTIFICATE("CERTIFICATE")
    }

    enum class Status(val value: String) {
        TODO("TODO"),
        DONE("DONE")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        // Both enums are stored by constant name rather than by their value property, and are read
        // back with valueOf, which throws on a name that no constant has.
        writeString(type.name)
        writeString(status.name)
        writeStringList(suite)
        // The flag is stored as 1 or 0, and reading treats any nonzero int as true.
        writeInt(if (isRequired) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionCheckListCertificateAdd> = object : Parcelable.Creator<MissionCheckListCertificateAdd> {

            override fun createFromParcel(parcel: Parcel): MissionCheckListCertificateAdd = with(parcel) {
                MissionCheckListCertificateAdd(
                    id = readString()!!,
                    title = readString()!!,
                    type = Type.valueOf(readString()!!),
                    status = Status.valueOf(readString()!!),
                    suite = createStringArrayList()!!,
                    isRequired = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<MissionCheckListCertificateAdd?> = arrayOfNulls(size)
        }
    }
}
