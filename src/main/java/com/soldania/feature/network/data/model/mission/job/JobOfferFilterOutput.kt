/*
 * Describes one job offer filter: a required type and title, an optional current value and an
 * optional list of allowed values. The fields travel through JSON through a generated Moshi
 * adapter and through Android parcels, where nested objects delegate to their own writeToParcel
 * and CREATOR.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferFilterOutput(
    @FieldOverride(name = "type") val type: String,
    @FieldOverride(name = "title") val title: String,
    @FieldOverride(name = "value") val value: JobOfferFilterValueOutput? = null,
    @FieldOverride(name = "allowedValues") val allowedValues: List<JobOfferFilterAllowedValuesOutput>? = null
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
        dest.writeString(this.title)
        // A leading int flags presence, 1 or 0, because a parcel cannot mark a missing object by
        // itself.
        if (this.value != null) {
            dest.writeInt(1)
            this.value.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (this.allowedValues != null) {
            dest.writeInt(1)
            // Example: two allowed values write 1, then 2, then each item's fields in list order.
            dest.writeInt(this.allowedValues.size)
            this.allowedValues.forEach {
                it.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferFilterOutput> =
            object : Parcelable.Creator<JobOfferFilterOutput> {
                override fun createFromParcel(parcel: Parcel): JobOfferFilterOutput {
                    // Arguments are evaluated in order, so reads follow the exact sequence
                    // writeToParcel used; each nested CREATOR must consume exactly what its
                    // writeToParcel wrote.
                    return JobOfferFilterOutput(
                        type = parcel.readString()!!,
                        title = parcel.readString()!!,
                        value = if (parcel.readInt() == 0) null else JobOfferFilterValueOutput.CREATOR.createFromParcel(parcel),
                        allowedValues = if (parcel.readInt() == 0) null else mutableListOf<JobOfferFilterAllowedValuesOutput>().apply {
                            // The count read here is the size written after the presence flag.
                            repeat(parcel.readInt()) {
                                add(JobOfferFilterAllowedValuesOutput.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<JobOfferFilterOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
