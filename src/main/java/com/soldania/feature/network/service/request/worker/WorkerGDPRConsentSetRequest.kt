/*
 * Carries three consent flags both as a JSON request body and as a Parcelable, so it can move over
 * the network and between Android components. Each flag goes into the parcel as one int, 1 or 0.
 * The nested creator reads the ints back in the same order to rebuild the object.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerGDPRConsentSetRequest(
    @Json(name = "functional")
    val functional: Boolean,
    @Json(name = "marketing")
    val marketing: Boolean,
    @Json(name = "advertising")
    val advertising: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * This write order is the exact layout the creator reads, so changing one side alone would
     * swap flags between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (functional) 1 else 0)
        dest.writeInt(if (marketing) 1 else 0)
        dest.writeInt(if (advertising) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerGDPRConsentSetRequest> =
            WorkerGDPRConsentSetRequestCreator()
    }

    class WorkerGDPRConsentSetRequestCreator :
        Parcelable.Creator<WorkerGDPRConsentSetRequest> {
        override fun createFromParcel(parcel: Parcel): WorkerGDPRConsentSetRequest {
            // Any nonzero int reads back as true.
            return WorkerGDPRConsentSetRequest(
                functional = parcel.readInt() != 0,
                marketing = parcel.readInt() != 0,
                advertising = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WorkerGDPRConsentSetRequest?> =
            arrayOfNulls(size)
    }
}
