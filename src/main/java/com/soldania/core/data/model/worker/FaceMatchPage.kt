/*
 * Models a face-match page: an identifiable record with a header, a status, a picture and an ID
 * document, all flattened into a Parcel. The header and ID document are written inline with no
 * null marker, the picture as a self-describing Parcelable and the status as its constant name.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.FileData
import identity.Identifiable

data class FaceMatchPage(
    override val id: String,
    val header: FaceMatchPageHeader,
    val status: FaceMatchStatus,
    val picture: FileData,
    val idDocument: FaceMatchIdDocument,
) : Parcelable, Identifiable {
    /**
     * An unknown status name makes valueOf throw IllegalArgumentException, and the header and ID
     * document must be read at exactly the positions writeToParcel put them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        FaceMatchPageHeader.createFromParcel(parcel),
        FaceMatchStatus.valueOf(parcel.readString()!!),
        parcel.readParcelable(FaceMatchPage::class.java.classLoader)!!,
        FaceMatchIdDocument.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        header.writeToParcel(parcel, flags)
        parcel.writeString(status.name)
        parcel.writeParcelable(picture, flags)
        idDocument.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stored by name in the Parcel, so renaming a constant changes which values a reader accepts.
     */
    enum class FaceMatchStatus {
        NONE,
        FAILED,
        BLOCKED,
        SUCCESS,
    }

    companion object CREATOR : Parcelable.Creator<FaceMatchPage> {

        override fun createFromParcel(parcel: Parcel): FaceMatchPage {
            return FaceMatchPage(parcel)
        }

        override fun newArray(size: Int): Array<FaceMatchPage?> {
            return arrayOfNulls(size)
        }
    }
}
