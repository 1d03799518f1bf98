/*
 * Parcels an address with an optional company name and map image, writing the three fields in a
 * fixed order that createFromParcel mirrors.
 */
package com.soldania.core.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.profile.Address

data class MissionDetailAddress(
    val address: Address,
    val companyName: String?,
    val map: ImageData?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The address is written inline with no presence marker, so it must be non-null here and
        // is read back directly through Address.CREATOR.
        address.writeToParcel(dest, flags)
        dest.writeString(companyName)
        // Unlike the address, map may be null; writeParcelable records that, and readParcelable
        // below then returns null.
        dest.writeParcelable(map, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MissionDetailAddress> {
        override fun createFromParcel(parcel: Parcel): MissionDetailAddress {
            return MissionDetailAddress(
                Address.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readParcelable(MissionDetailAddress::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MissionDetailAddress?> {
            return arrayOfNulls(size)
        }
    }
}
