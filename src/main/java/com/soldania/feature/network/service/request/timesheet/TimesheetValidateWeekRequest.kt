/*
 * Carries the timesheetId for a week-validation request, marked for JSON adapter generation. It
 * can also be passed through an Android Parcel, and the write and read sides must agree on field
 * order.
 */
package com.soldania.feature.network.service.request.timesheet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimesheetValidateWeekRequest(
    @Json(name="timesheetId") val timesheetId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimesheetValidateWeekRequest> = TimesheetValidateWeekRequestCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(timesheetId)
        }
    }

    private class TimesheetValidateWeekRequestCreator : Parcelable.Creator<TimesheetValidateWeekRequest> {
        override fun createFromParcel(parcel: Parcel): TimesheetValidateWeekRequest {
            // If the parcel holds no string, readString() gives null and !! throws rather than
            // building a request with a null id.
            return TimesheetValidateWeekRequest(
                timesheetId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TimesheetValidateWeekRequest?> {
            return arrayOfNulls(size)
        }
    }
}
