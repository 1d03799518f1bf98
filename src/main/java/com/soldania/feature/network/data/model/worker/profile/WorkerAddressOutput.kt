/*
 * Describes one worker address: a required category, an optional postal address and an optional
 * geographic point. It carries Moshi field names for its generated JSON adapter and parcels its
 * fields by hand. The address is nested without a class name, while the location is written as a
 * self-describing Parcelable.
 */
package com.soldania.feature.network.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(
    generateAdapter = true,
)
data class WorkerAddressOutput(
    @FieldOverride(name = "category")
    val category: String,
    @FieldOverride(name = "address")
    val address: AddressOutput? = null,
    @FieldOverride(name = "location")
    val location: IziCoreNetworkGeoPoint? = null,
): IziCoreNetworkObject(), Parcelable {

    /**
     * Writes category, then a flag and the address fields inline, then the location;
     * createFromParcel reads them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        if(address == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // Without a class name in the parcel, the address can only be read back by the
            // AddressOutput creator itself.
            address.writeToParcel(dest, flags)
        }
        // writeParcelable records the location's class name before its data, which is why the
        // reader needs a class loader to rebuild it.
        dest.writeParcelable(location, flags)
    }

    override fun describeContents(): Int = 0

    class WorkerAddressOutputCreator: Parcelable.Creator<WorkerAddressOutput> {

        /**
         * A zero flag skips reading the address and leaves it null, and a null category in the
         * parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): WorkerAddressOutput = WorkerAddressOutput(
            parcel.readString()!!,
            parcel.readInt().takeIf { it != 0  }?.let { parcelableCreator<AddressOutput>().createFromParcel(parcel) },
            parcel.readParcelable(WorkerAddressOutput::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<WorkerAddressOutput?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WorkerAddressOutput> = WorkerAddressOutputCreator()
    }

}
