/*
 * Holds the instructionId for a read request, sent as the JSON key instructionId and passed as a
 * Parcelable. The id is non-null. writeToParcel writes it as a single string, and CREATOR reads
 * that string back with a non-null assertion. A Parcel holding a null string in that position
 * throws instead of producing a request.
 */
package com.soldania.feature.network.service.request.mission.instruction

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class InstructionWorkerReadRequest(
    @FieldOverride(name = "instructionId")
    val instructionId: String
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.instructionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstructionWorkerReadRequest> =
            object : Parcelable.Creator<InstructionWorkerReadRequest> {
                override fun createFromParcel(parcel: Parcel) = InstructionWorkerReadRequest(
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<InstructionWorkerReadRequest>(size)
            }
    }
}
