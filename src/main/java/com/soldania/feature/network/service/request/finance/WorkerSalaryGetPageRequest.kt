/*
 * Carries the integer shift for a salary page request, sent to JSON under the key "shift" and
 * written to a Parcel as a single int.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerSalaryGetPageRequest(@FieldOverride(name = "shift") val shift: Int) :
        Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(shift)
        }
    }

    public companion object CREATOR : Parcelable.Creator<WorkerSalaryGetPageRequest?> {
        override fun newArray(size: Int): Array<WorkerSalaryGetPageRequest?> = arrayOfNulls(size)

        /**
         * Reads back the one int written by writeToParcel; an int cannot be null, so no check is
         * needed.
         */
        override fun createFromParcel(parcel: Parcel): WorkerSalaryGetPageRequest =
                WorkerSalaryGetPageRequest(shift = parcel.readInt())
    }
}
