/*
 * Request body that holds a date string. It is serialized to JSON as date and passed between
 * Android components as a Parcelable containing only that string.
 */
package com.soldania.feature.network.service.request.payslip

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerPayslipGetDetailRequest(
    @FieldOverride(name = "date") val date: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the date, so createFromParcel must read back the same single string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPayslipGetDetailRequest> =
            object : Parcelable.Creator<WorkerPayslipGetDetailRequest> {
                override fun createFromParcel(source: Parcel): WorkerPayslipGetDetailRequest {
                    // The !! throws if the parcel yields null for the date.
                    return WorkerPayslipGetDetailRequest(
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<WorkerPayslipGetDetailRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
