/*
 * Holds the data for declaring an absence on a shift: shift id, reason id, start and end dates and
 * an optional proof file. Moshi can read and write it, and it can pass through an Android Parcel.
 * writeToParcel and DeclareRequestCreator must write and read the fields in the same order. The
 * secondary constructor builds the request from an AbsenceRequest.
 */
package com.soldania.feature.network.service.request.ralrefen

import absence.AbsenceRequest
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import app.sync2.toPair
import com.soldania.core.network.model.IziCoreNetworkFile
import java.util.Date

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerContactAbsenceDeclareRequest(
    @Json(name = "shiftId")
    val shiftId: String,
    @Json(name = "reason")
    val reason: String,
    @Json(name = "startDate")
    val startDate: Date,
    @Json(name = "endDate")
    val endDate: Date,
    @Json(name = "proof")
    val proof: IziCoreNetworkFile? = null,
) : Parcelable {

    /**
     * Reads the fields back in writeToParcel's order. shiftId and reason are asserted non-null and
     * the dates are cast from Serializable, so a Parcel written in another way fails here.
     */
    class DeclareRequestCreator : Parcelable.Creator<WorkerContactAbsenceDeclareRequest> {
        override fun createFromParcel(source: Parcel): WorkerContactAbsenceDeclareRequest {
            return WorkerContactAbsenceDeclareRequest(
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as Date,
                source.readSerializable() as Date,
                source.readParcelable(WorkerContactAbsenceDeclareRequest::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<WorkerContactAbsenceDeclareRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shiftId)
        dest.writeString(reason)
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        // A null proof can be written here, and the creator's readParcelable then gives null back.
        dest.writeParcelable(proof, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerContactAbsenceDeclareRequest> = DeclareRequestCreator()
    }

    /**
     * Uses reason.id as the reason string.
     */
    constructor(request: AbsenceRequest) : this(
        request.shiftId,
        request.reason.id,
        request.startDate,
        request.endDate,
        request.proof?.let {
            // A null proof stays null. Otherwise the first element of the pair (the file) is
            // cast, and anything other than an IziCoreNetworkFile throws ClassCastException.
            it.toPair()
        }?.first as IziCoreNetworkFile?,
    )
}
