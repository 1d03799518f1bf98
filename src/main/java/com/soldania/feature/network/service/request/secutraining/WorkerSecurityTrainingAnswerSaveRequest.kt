/*
 * Carries two string identifiers as a request body. Moshi serializes it under the same JSON names
 * through a generated adapter, and Android passes it between components as a Parcelable whose
 * creator reads the fields back in the order they were written.
 */
package com.soldania.feature.network.service.request.secutraining

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSecurityTrainingAnswerSaveRequest(
    @FieldOverride(name = "typeformId")
    val typeformId: String,
    @FieldOverride(name = "typeformAnswerId")
    val typeformAnswerId: String
) : Parcelable {

    /**
     * Writes typeformId and then typeformAnswerId. createFromParcel reads them in this same order,
     * so reordering either side swaps the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeformId)
        parcel.writeString(typeformAnswerId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerSecurityTrainingAnswerSaveRequest> =
            object : Parcelable.Creator<WorkerSecurityTrainingAnswerSaveRequest> {
                // Both fields are non-null, so readString() returns values here. A parcel not
                // written by writeToParcel could yield null and fail the !! check.
                override fun createFromParcel(parcel: Parcel): WorkerSecurityTrainingAnswerSaveRequest =
                    WorkerSecurityTrainingAnswerSaveRequest(
                        typeformId = parcel.readString()!!,
                        typeformAnswerId = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<WorkerSecurityTrainingAnswerSaveRequest?> =
                    arrayOfNulls(size)
            }
    }
}
