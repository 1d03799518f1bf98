/*
 * Holds one id string, serialized to JSON under "id" and parcelled as that single string.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
public data class WorkerSalaryGetRubricsDetailRequest(@FieldOverride(name = "id") val id: String) :
        Parcelable {
    /**
     * Zero means the parcelled form contains no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
        }
    }

    public companion object CREATOR : Parcelable.Creator<WorkerSalaryGetRubricsDetailRequest?> {
        override fun newArray(size: Int): Array<WorkerSalaryGetRubricsDetailRequest?> =
                arrayOfNulls(size)

        /**
         * Reads the string written by writeToParcel; a null from the Parcel, such as from a
         * mismatched writer, makes the !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): WorkerSalaryGetRubricsDetailRequest =
                WorkerSalaryGetRubricsDetailRequest(id = parcel.readString()!!)
    }
}
