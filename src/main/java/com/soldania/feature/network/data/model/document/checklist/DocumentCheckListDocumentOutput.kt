/*
 * Holds one checklist entry: a titled document type with a required flag. Its companion adapter
 * reads and writes it as JSON, and it travels between Android components as a Parcelable. The
 * parcel stores the three constructor fields in a fixed order, and CREATOR reads them back in that
 * same order.
 */
package com.soldania.feature.network.data.model.document.checklist

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCheckListDocumentOutput(
    @Json(name = "title") val title: String,
    @Json(name = "documentType") val documentType: String,
    @Json(name = "mandatory") val mandatory: Boolean,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(documentType)
        // The boolean is stored as an int because it goes through writeInt here; createFromParcel
        // treats any non-zero value as true.
        dest.writeInt(if (mandatory) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentCheckListDocumentOutput> {
            override fun createFromParcel(parcel: Parcel): DocumentCheckListDocumentOutput {
                return DocumentCheckListDocumentOutput(
                    title = parcel.readString()!!,
                    documentType = parcel.readString()!!,
                    mandatory = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<DocumentCheckListDocumentOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
