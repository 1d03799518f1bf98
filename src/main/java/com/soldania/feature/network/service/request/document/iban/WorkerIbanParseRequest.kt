/*
 * Wraps a single file, held in the property iban but sent under the JSON key file, as a Moshi
 * request body that can also travel in a Parcel. The file is written with writeParcelable and read
 * back through CREATOR using this class's class loader.
 */
package com.soldania.feature.network.service.request.document.iban

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerIbanParseRequest(
    @Json(name = "file") val iban: IziCoreNetworkFile
) : Parcelable {

    /**
     * The !! throws if the parcel held null in this slot.
     */
    private constructor(parcel: Parcel) : this(
        iban = parcel.readParcelable(WorkerIbanParseRequest::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(iban, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerIbanParseRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerIbanParseRequest {
            return WorkerIbanParseRequest(parcel)
        }

        override fun newArray(size: Int): Array<WorkerIbanParseRequest?> {
            return arrayOfNulls(size)
        }
    }
}
