/*
 * A status entry with a required type and optional from and to strings, read by
 * MonitoringStatusOutputJsonAdapter and passed as a Parcelable. writeToParcel and the Parcel
 * constructor keep the order type, from, to.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonitoringStatusOutput(
    @Json(name = "type") val type: String,
    @Json(name = "from") val from: String? = null,
    @Json(name = "to") val to: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A null from or to is written as a null string, and readString gives it back as null.
        dest.writeString(from)
        dest.writeString(to)
    }

    companion object CREATOR : Parcelable.Creator<MonitoringStatusOutput> {
        override fun createFromParcel(parcel: Parcel): MonitoringStatusOutput {
            return MonitoringStatusOutput(parcel)
        }

        override fun newArray(size: Int): Array<MonitoringStatusOutput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * type was written from a non-null property, so the !! holds for parcels this class wrote.
     */
    private constructor(parcel: Parcel) : this(
        type = parcel.readString()!!,
        from = parcel.readString(),
        to = parcel.readString(),
    )
}
