/*
 * Models one allowed value of a job offer filter, holding a single text field, for JSON through a
 * generated Moshi adapter and for Android parcels. The parcel carries only text, so the inherited
 * properties that the JSON adapter may set are not written to it and are not restored from it.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferFilterAllowedValuesOutput(
    @FieldOverride(name = "text") val text: String
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferFilterAllowedValuesOutput> =
            object : Parcelable.Creator<JobOfferFilterAllowedValuesOutput> {
                // Reads the single string written by writeToParcel; the non-null assertion throws
                // if that slot held null.
                override fun createFromParcel(parcel: Parcel): JobOfferFilterAllowedValuesOutput {
                    return JobOfferFilterAllowedValuesOutput(
                        text = parcel.readString()!!
                    )
                }

                // Returns an array of nulls for the Parcelable framework to fill.
                override fun newArray(size: Int): Array<JobOfferFilterAllowedValuesOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
