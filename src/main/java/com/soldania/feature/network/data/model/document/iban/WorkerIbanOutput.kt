/*
 * Holds an IBAN and a BIC, each defaulting to "" when the JSON omits it, and makes the pair
 * Parcelable. Both strings are written and read in the same order, iban before bic, because the
 * Parcel has no field names.
 */
package com.soldania.feature.network.data.model.document.iban

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerIbanOutput(
    @Json(name = "iban")
    val iban: String = "",
    @Json(name = "bic")
    val bic: String = ""
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iban)
        dest.writeString(bic)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerIbanOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WorkerIbanOutput> {
        /**
         * The positional reads take iban and then bic, matching the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = WorkerIbanOutput(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WorkerIbanOutput?>(size)
    }
}
