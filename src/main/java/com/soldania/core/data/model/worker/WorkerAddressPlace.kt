/*
 * Describes a resolved address: an id, optional street, postal, region, text and country fields,
 * and an optional LatLng location. It is written to a Parcel as eight strings in declaration
 * order, then a presence flag and, if the flag is set, the location's own fields. The creator
 * reads them back by position.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng
import identity.Identifiable

data class WorkerAddressPlace(
    override val id: String,
    val streetNumber: String?,
    val streetName: String?,
    val zipcode: String?,
    val city: String?,
    val region: String?,
    val text: String?,
    val countryIso2code: String?,
    val location: LatLng?
) : Parcelable, Identifiable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(streetNumber)
        writeString(streetName)
        writeString(zipcode)
        writeString(city)
        writeString(region)
        writeString(text)
        writeString(countryIso2code)
        // The 0/1 flag lets a null location round-trip, because the reader checks it before
        // deciding whether any LatLng data follows.
        if (location == null) {
            writeInt(0)
        } else {
            writeInt(1)
            location.writeToParcel(dest, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<WorkerAddressPlace> {
        override fun createFromParcel(source: Parcel): WorkerAddressPlace = source.let {
            // Arguments are read in the order writeToParcel wrote them. Only the id is asserted
            // non-null; the other seven strings may come back null.
            WorkerAddressPlace(
                it.readString()!!,
                it.readString(),
                it.readString(),
                it.readString(),
                it.readString(),
                it.readString(),
                it.readString(),
                it.readString(),
                if (it.readInt() == 0) null else LatLng.CREATOR.createFromParcel(it)
            )
        }

        override fun newArray(size: Int) =
            arrayOfNulls<WorkerAddressPlace>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

    }
    // endregion
}
