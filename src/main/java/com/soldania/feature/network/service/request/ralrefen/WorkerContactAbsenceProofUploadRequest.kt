/*
 * Wraps a list of absence proofs, each pairing an absence id with a file, for Moshi and for
 * Android Parcels. The Parcel form is a count followed by each Proof written inline by its own
 * writeToParcel. ProofUploadRequestCreator reads it back by calling Proof.CREATOR directly that
 * same number of times, so both sides must change together.
 */
package com.soldania.feature.network.service.request.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerContactAbsenceProofUploadRequest(
    @Json(name = "proofs")
    val proofs: List<Proof>,
) : Parcelable {

    @GenerateAdapterAnnotation(generateAdapter = true)
    data class Proof(
        @Json(name = "absenceId")
        val absenceId: String,

        @Json(name = "proof")
        val proof: IziCoreNetworkFile,
    ) : Parcelable {

        class ProofCreator : Parcelable.Creator<Proof> {
            override fun createFromParcel(source: Parcel): Proof {
                // Reads absenceId and then the file, the order writeToParcel uses. A missing
                // string or file throws on the !! assertion.
                return Proof(
                    source.readString()!!,
                    source.readParcelable(Proof::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<Proof?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(absenceId)
            dest.writeParcelable(proof, flags)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Proof> = ProofCreator()
        }
    }

    class ProofUploadRequestCreator : Parcelable.Creator<WorkerContactAbsenceProofUploadRequest> {
        override fun createFromParcel(source: Parcel): WorkerContactAbsenceProofUploadRequest {
            return WorkerContactAbsenceProofUploadRequest(
                List(source.readInt()) {
                    Proof.CREATOR.createFromParcel(source)
                },
            )
        }

        override fun newArray(size: Int): Array<WorkerContactAbsenceProofUploadRequest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(proofs.size)

        for (proof in proofs) {
            proof.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerContactAbsenceProofUploadRequest> = ProofUploadRequestCreator()
    }
}
