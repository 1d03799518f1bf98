/*
 * Parcels an info block holding a severity string, a picture resource id and an optional action.
 * The action is nested behind the same 0/1 presence marker the other models use.
 */
package com.soldania.core.data.model.ds

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class DSBlocInfo(
    override val id: String,
    val title: String,
    val subtitle: String?,
    val severity: String,
    val pictureRes: Int,
    val action: DSBlocInfoAction?
): Identifiable, Parcelable {
    /**
     * subtitle is the only string read without !!, so a null subtitle round-trips as null. The
     * other strings must be non-null or reading throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else DSBlocInfoAction.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(severity)
        dest.writeInt(pictureRes)
        // 0 marks a missing action. Otherwise a 1 is followed by the action's three strings, which
        // the constructor reads right after pictureRes.
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DSBlocInfo> {
        override fun createFromParcel(parcel: Parcel): DSBlocInfo {
            return DSBlocInfo(parcel)
        }

        override fun newArray(size: Int): Array<DSBlocInfo?> {
            return arrayOfNulls(size)
        }
    }
}
