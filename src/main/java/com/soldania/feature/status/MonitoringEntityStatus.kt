/*
 * Carries one status string and one message string, read from JSON by those field names and sent
 * between Android components as a Parcel holding the two strings in that order.
 */
package com.soldania.feature.status

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonitoringEntityStatus(
    @Json(name = "status") val status: String,
    @Json(name = "message") val message: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<MonitoringEntityStatus> {
        /**
         * Reads in the same order writeToParcel wrote; a null string read back fails at the !!
         * check.
         */
        override fun createFromParcel(parcel: Parcel): MonitoringEntityStatus =
            MonitoringEntityStatus(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<MonitoringEntityStatus?> = arrayOfNulls(size)
    }
}
