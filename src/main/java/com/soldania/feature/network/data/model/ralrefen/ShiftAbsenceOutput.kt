/*
 * Carries an absence period as a start and an end Date, read from the JSON keys startDate and
 * endDate and parcelled by Java serialization of each Date.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ShiftAbsenceOutput(
    @Json(name = "startDate") val startDate: Date,
    @Json(name = "endDate") val endDate: Date
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Reads the two Dates in the order they were written; the casts throw if a slot holds null or
     * another type, which writeToParcel never produces.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(startDate)
        parcel.writeSerializable(endDate)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShiftAbsenceOutput> {
        override fun createFromParcel(parcel: Parcel) = ShiftAbsenceOutput(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ShiftAbsenceOutput>(size)
    }
}
