/*
 * Wraps the mobile entity's status. Its Parcel form is just that entity's two strings, written and
 * read by delegating to MonitoringEntityStatus, so both sides must keep the same order.
 */
package com.soldania.feature.status

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonitoringStatus(
    @Json(name = "mobile") val mobile: MonitoringEntityStatus,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        mobile.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<MonitoringStatus> {
        /**
         * No wrapper data comes before the entity in the Parcel.
         */
        override fun createFromParcel(parcel: Parcel): MonitoringStatus =
            MonitoringStatus(MonitoringEntityStatus.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<MonitoringStatus?> = arrayOfNulls(size)
    }
}
