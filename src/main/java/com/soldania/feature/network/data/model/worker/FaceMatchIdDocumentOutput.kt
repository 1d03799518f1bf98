/*
 * Holds an identity document file and a status string. Moshi reads it from JSON, and Android
 * components can pass it as a Parcelable. The parcel constructor and writeToParcel must agree on
 * the field order: the file first, then the status.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceMatchIdDocumentOutput(
    @Json(name = "idDocument")
    val idDocument: IziCoreNetworkFile,
    @Json(name = "status")
    val status: String
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Rebuilds the object from a parcel in the same order that writeToParcel wrote it. A null file
     * or status in the parcel throws at the !! assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FaceMatchIdDocumentOutput::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(idDocument, flags)
        parcel.writeString(status)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FaceMatchIdDocumentOutput> {
        override fun createFromParcel(parcel: Parcel): FaceMatchIdDocumentOutput {
            return FaceMatchIdDocumentOutput(parcel)
        }

        override fun newArray(size: Int): Array<FaceMatchIdDocumentOutput?> {
            return arrayOfNulls(size)
        }
    }
}
