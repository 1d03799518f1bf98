/*
 * Holds one dispute id string, serialized to JSON under "id" and passed between Android components
 * in a Parcel that carries only that string.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerSalaryDisputeRubricsHistoryRequest(@FieldOverride(name = "id") val id: String) :
        Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
        }
    }

    public companion object CREATOR : Parcelable.Creator<WorkerSalaryDisputeRubricsHistoryRequest?>
            {
        override fun newArray(size: Int): Array<WorkerSalaryDisputeRubricsHistoryRequest?> =
                arrayOfNulls(size)

        /**
         * Reads the single string written by writeToParcel; a null string from the Parcel makes
         * the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): WorkerSalaryDisputeRubricsHistoryRequest =
                WorkerSalaryDisputeRubricsHistoryRequest(id = parcel.readString()!!)
    }
}
