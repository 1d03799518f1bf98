/*
 * Carries a list of absence proofs, each pairing an absence id with a file. The same object serves
 * as a JSON body through the Moshi annotations and as an Android Parcelable. In a parcel the
 * request writes the proof count and then each proof's fields inline, with no per-item marker. Its
 * creator reads the count back and rebuilds that many proofs through Proof.CREATOR, so the read
 * order must match the write order field by field.
 */
package com.soldania.feature.network.service.request.mission.contact

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerContactAbsenceProofUploadRequest(
    @Json(name = "proofs")
    val proofs: List<Proof>
) : Parcelable {

    @JsonClass(generateAdapter = true)
    data class Proof(
        @Json(name = "absenceId")
        val absenceId: String,
        @Json(name = "proof")
        val proof: IziCoreNetworkFile
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // createFromParcel reads the string first and then the parcelable, so swapping these
            // writes would misread every proof.
            parcel.writeString(absenceId)
            parcel.writeParcelable(proof, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Proof> = ProofCreator()
        }

        class ProofCreator : Parcelable.Creator<Proof> {
            override fun createFromParcel(parcel: Parcel): Proof {
                // The !! asserts turn a null id or file read from the parcel into a
                // NullPointerException instead of a Proof with empty fields.
                return Proof(
                    parcel.readString()!!,
                    parcel.readParcelable<IziCoreNetworkFile>(
                        Proof::class.java.classLoader
                    )!!
                )
            }

            override fun newArray(size: Int): Array<Proof?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first because the reader needs it to know how many proofs follow; an
        // empty list writes only a zero and reads back as an empty list.
        parcel.writeInt(proofs.size)
        proofs.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerContactAbsenceProofUploadRequest> = RequestCreator()
    }

    class RequestCreator : Parcelable.Creator<WorkerContactAbsenceProofUploadRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerContactAbsenceProofUploadRequest {
            val size = parcel.readInt()
            return WorkerContactAbsenceProofUploadRequest(
                List(size) {
                    // Each call consumes one proof's string and parcelable from the current
                    // position, so the entries are read back in sequence.
                    Proof.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<WorkerContactAbsenceProofUploadRequest?> {
            return arrayOfNulls(size)
        }
    }
}
