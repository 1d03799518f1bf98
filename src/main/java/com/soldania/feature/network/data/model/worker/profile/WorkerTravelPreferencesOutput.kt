/*
 * Holds an optional address, two required boolean flags and an integer radius that defaults to 0,
 * as a network object that can also pass through an Android Parcel. writeToParcel and
 * ParcelCreator must write and read the fields in the same order.
 */
package com.soldania.feature.network.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerTravelPreferencesOutput(

    @FieldOverride(name="address")
    val address: AddressOutput?,

    @FieldOverride(name="car")
    val car: Boolean,

    @FieldOverride(name="drivingLicence")
    val drivingLicence: Boolean,

    @FieldOverride(name="workingRadius")
    val workingRadius: Int = 0
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents() = 0

    /**
     * Layout: a presence marker, the address data if the marker is 1, then car, drivingLicence and
     * workingRadius as ints, with the booleans written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (address == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeInt(if (car) 1 else 0)
        dest.writeInt(if (drivingLicence) 1 else 0)
        dest.writeInt(workingRadius)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerTravelPreferencesOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WorkerTravelPreferencesOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerTravelPreferencesOutput {
            // Parcel reads consume ints in write order, so these arguments must keep the order of
            // writeToParcel; any nonzero int reads back as true.
            return WorkerTravelPreferencesOutput(
                address = if (parcel.readInt() != 0) {
                    parcelableCreator<AddressOutput>().createFromParcel(parcel) } else null,
                car = parcel.readInt() != 0,
                drivingLicence = parcel.readInt() != 0,
                workingRadius = parcel.readInt()
            ) }
        override fun newArray(size: Int): Array<WorkerTravelPreferencesOutput?> = arrayOfNulls(size) }
}
