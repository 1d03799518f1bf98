/*
 * Holds a postal address with an optional map location and parcels it by hand. writeToParcel and
 * AddressCreator must handle the seven strings, then a 0/1 flag and the location, in the same
 * order, so a new field has to go at the same position in both. formatLine and isSameAddress read
 * only street, extra, zipcode, city and, for comparison, country.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.LatLng

data class Address(
    val street: String,
    val city: String,
    val zipcode: String,
    val country: String,
    val extra: String = "",
    val streetNumber: String = "",
    val streetName: String = "",
    val location: LatLng? = null,
) : Parcelable {

    /**
     * Joins street and extra before the comma. With an empty extra, "Main St", "12345" and "Paris"
     * give "Main St , 12345 Paris", and dropping " ," yields "Main St, 12345 Paris".
     */
    fun formatLine(): String {
        return "$street $extra, $zipcode $city"
            .replace(" ,", ",")
            .trim()
    }

    fun isSameAddress(
        address: Address?,
        ignoreCountry: Boolean = false,
    ): Boolean {
        // Comparison ignores case. A null address gives false, and streetNumber, streetName and
        // location are not compared.
        return this.street.equals(address?.street, true) &&
            this.city.equals(address?.city, true) &&
            this.zipcode.equals(address?.zipcode, true) &&
            this.extra.equals(address?.extra, true) &&
            (ignoreCountry || this.country.equals(address?.country, true))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
        fun getEmpty(): Address {
            return EMPTY
        }

        /**
         * getEmpty returns this one shared instance on every call.
         */
        private val EMPTY = Address("", "", "", "")
    }

    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                // A leading 0 marks a missing location
                if (parcel.readInt() == 0) {
                    null
                } else {
                    LatLng.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(street)
        dest.writeString(city)
        dest.writeString(zipcode)
        dest.writeString(country)
        dest.writeString(extra)
        dest.writeString(streetNumber)
        dest.writeString(streetName)
        // The flag tells createFromParcel whether a LatLng follows.
        if (location == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            location.writeToParcel(dest, flags)
        }
    }

    fun isComplete(): Boolean {
        return street.isBlank() &&
            city.isBlank() &&
            zipcode.isBlank() &&
            country.isBlank()
    }

    override fun describeContents(): Int {
        return 0
    }
}
