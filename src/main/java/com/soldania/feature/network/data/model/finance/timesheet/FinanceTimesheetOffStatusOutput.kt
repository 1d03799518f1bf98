/*
 * Holds a value and its display text, decoded from JSON and able to pass through an Android
 * Parcel. As a data class, its equality and hashing use only value and text. The parcel carries
 * the two strings in that order.
 */
package com.soldania.feature.network.data.model.finance.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FinanceTimesheetOffStatusOutput(
        @Json(name = "value")
        val value: String = "",
        @Json(name = "text")
        val text: String = ""
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(value)
            writeString(text)
        }
    }

    companion object CREATOR : Parcelable.Creator<FinanceTimesheetOffStatusOutput> {
        override fun createFromParcel(parcel: Parcel): FinanceTimesheetOffStatusOutput {
            // Arguments are read in write order, value then text, and !! throws if either string
            // is null.
            return FinanceTimesheetOffStatusOutput(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FinanceTimesheetOffStatusOutput?> {
            return arrayOfNulls(size)
        }
    }

}
