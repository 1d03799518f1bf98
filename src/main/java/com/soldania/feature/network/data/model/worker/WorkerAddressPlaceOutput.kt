/*
 * Holds one address as street number and name, zipcode, city, region, display text, a country code
 * string and a geo point, as a Moshi-mapped network object that can also pass through an Android
 * Parcel. All eight fields are nullable and have no defaults, so each must be supplied on
 * construction. writeToParcel and CREATOR.createFromParcel form a pair that must write and read
 * the fields in the same order.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerAddressPlaceOutput(
    @FieldOverride(name = "streetNumber") val streetNumber: String?,
    @FieldOverride(name = "streetName") val streetName: String?,
    @FieldOverride(name = "zipcode") val zipcode: String?,
    @FieldOverride(name = "city") val city: String?,
    @FieldOverride(name = "region") val region: String?,
    @FieldOverride(name = "text") val text: String?,
    @FieldOverride(name = "countryIso2code") val countryIso2code: String?,
    @FieldOverride(name = "location") val location: IziCoreNetworkGeoPoint?
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0
    /**
     * This order is the parcel layout, seven strings then the location; createFromParcel reads the
     * same sequence, so reordering one side alone corrupts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.streetNumber)
        dest.writeString(this.streetName)
        dest.writeString(this.zipcode)
        dest.writeString(this.city)
        dest.writeString(this.region)
        dest.writeString(this.text)
        dest.writeString(this.countryIso2code)
        dest.writeParcelable(this.location, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerAddressPlaceOutput> {
            override fun createFromParcel(source: Parcel): WorkerAddressPlaceOutput {
                // Values are read back by position in constructor order, and the object is rebuilt
                // from these eight values alone, so type, objectId and className are not restored
                // from the parcel.
                return WorkerAddressPlaceOutput(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readParcelable(WorkerAddressPlaceOutput::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<WorkerAddressPlaceOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
