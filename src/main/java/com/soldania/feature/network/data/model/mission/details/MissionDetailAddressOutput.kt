/*
 * Holds the address block of a mission's details, filled from JSON by a Moshi adapter and passed
 * between Android components as a Parcelable. Only address is required; companyName and map may be
 * null. writeToParcel writes address, companyName and map in that order, and CREATOR reads them
 * back in the same order, so the two must change together.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.worker.profile.AddressOutput
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class MissionDetailAddressOutput(

    @FieldOverride(name = "address")
    val address: AddressOutput,

    @FieldOverride(name = "companyName")
    val companyName: String? = null,

    @FieldOverride(name = "map")
    val map: IziCoreNetworkFile? = null,

) : IziCoreNetworkObject(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailAddressOutput> = object : Parcelable.Creator<MissionDetailAddressOutput> {

            // address is written inline by its own writeToParcel with no class header, so it is
            // read back directly through its creator. map goes through writeParcelable, so it
            // needs a class loader to be read back.
            override fun createFromParcel(source: Parcel) =  MissionDetailAddressOutput(
                address = parcelableCreator<AddressOutput>().createFromParcel(source),
                companyName = source.readString(),
                map = source.readParcelable(MissionDetailAddressOutput::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<MissionDetailAddressOutput?>(size)

        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        address.writeToParcel(dest, flags)
        dest.writeString(companyName)
        dest.writeParcelable(map, flags)
    }
}
