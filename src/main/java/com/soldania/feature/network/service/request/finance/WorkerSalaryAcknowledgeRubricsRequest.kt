/*
 * Carries one identifier as a Parcelable request body whose property Moshi binds to the "id" JSON
 * key. The parcel methods write and read only that string.
 */
package com.soldania.feature.network.service.request.finance

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapter

@GenerateAdapter(generateAdapter = true)
data class WorkerSalaryAcknowledgeRubricsRequest(
    @FieldOverride(name = "id")
    val id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only id is written, and createFromParcel reads exactly one string back, so both sides
        // must keep this single-field order.
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerSalaryAcknowledgeRubricsRequest> = object : Parcelable.Creator<WorkerSalaryAcknowledgeRubricsRequest> {
            override fun createFromParcel(parcel: Parcel): WorkerSalaryAcknowledgeRubricsRequest {
                // readString()!! throws a NullPointerException if the parcel holds a null string
                // at this position.
                return WorkerSalaryAcknowledgeRubricsRequest(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WorkerSalaryAcknowledgeRubricsRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
