/*
 * Holds the instructionId for an acknowledge request, sent as the JSON key instructionId and
 * passed as a Parcelable. The id is non-null. writeToParcel always writes a string, and CREATOR
 * reads it back with a non-null assertion. A Parcel whose first string is null therefore throws
 * when read instead of building a request.
 */
package com.soldania.feature.network.service.request.mission.instruction

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class InstructionWorkerAcknowledgeRequest(
    @FieldOverride(name = "instructionId")
    val instructionId: String
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.instructionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstructionWorkerAcknowledgeRequest> =
            object : Parcelable.Creator<InstructionWorkerAcknowledgeRequest> {
                override fun createFromParcel(parcel: Parcel) = InstructionWorkerAcknowledgeRequest(
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<InstructionWorkerAcknowledgeRequest>(size)
            }
    }
}
