/*
 * Holds an iban string and a bic string for a request body. It can be built from a WorkerIban or
 * passed in a Parcel. writeToParcel and the private Parcel constructor both use iban-then-bic
 * order, so changing one without the other would swap the two values.
 */
package com.soldania.feature.network.service.request.document.iban

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.iban.WorkerIban
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerIbanSetRequest(
    @Json(name = "iban") val iban: String,
    @Json(name = "bic") val bic: String
) : Parcelable {

    constructor(workerIban: WorkerIban) : this(
        iban = workerIban.iban,
        bic = workerIban.bic
    )

    /**
     * Each !! throws if a string reads back null.
     */
    private constructor(parcel: Parcel) : this(
        iban = parcel.readString()!!,
        bic = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iban)
        dest.writeString(bic)
    }

    companion object CREATOR : Parcelable.Creator<WorkerIbanSetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerIbanSetRequest {
            return WorkerIbanSetRequest(parcel)
        }

        override fun newArray(size: Int): Array<WorkerIbanSetRequest?> {
            return arrayOfNulls(size)
        }
    }
}
