/*
 * Holds a full face-match page: a status, its header, a picture file and the identity document. It
 * is read from JSON and can be passed as a Parcelable. The header and document are flattened into
 * the same parcel through their own write and create methods. The constructor must therefore read
 * the fields in exactly the order writeToParcel writes them: status, header, picture, document.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceMatchPageOutput(
    @Json(name = "status")
    val status: String,
    @Json(name = "header")
    val header: FaceMatchPageHeaderOutput,
    @Json(name = "picture")
    val picture: IziCoreNetworkFile,
    @Json(name = "idDocument")
    val idDocument: FaceMatchIdDocumentOutput
) : IziCoreNetworkObject(), Parcelable {
    /**
     * The header and document are read inline with no class marker, so a change to either of their
     * parcel layouts shifts every field read after them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        FaceMatchPageHeaderOutput.createFromParcel(parcel),
        parcel.readParcelable(FaceMatchPageOutput::class.java.classLoader)!!,
        FaceMatchIdDocumentOutput.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        header.writeToParcel(parcel, flags)
        // writeParcelable also records the picture's class so readParcelable can rebuild it,
        // unlike the two nested models written directly.
        parcel.writeParcelable(picture, flags)
        idDocument.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FaceMatchPageOutput> {
        override fun createFromParcel(parcel: Parcel): FaceMatchPageOutput {
            return FaceMatchPageOutput(parcel)
        }

        override fun newArray(size: Int): Array<FaceMatchPageOutput?> {
            return arrayOfNulls(size)
        }
    }
}
