/*
 * Holds one identity document's number and type along with optional issue and expiry dates, which
 * is read from JSON through its generated adapter and passed between Android components as a
 * Parcelable. The strings default to empty and the dates default to null.
 */
package com.soldania.feature.network.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DocumentCollectionDocumentInputIdOutput(
    @Json(name = "documentNumber")
    val documentNumber: String = "",
    @Json(name = "issueDate")
    val issueDate: Date? = null,
    @Json(name = "expiryDate")
    val expiryDate: Date? = null,
    @Json(name = "documentType")
    val documentType: String = ""
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(documentNumber)
            // Dates travel as Serializable values, so a null date is written and read back as
            // null. The four writes must stay in the same order as the reads in CREATOR.
            writeSerializable(issueDate)
            writeSerializable(expiryDate)
            writeString(documentType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionDocumentInputIdOutput> = object : Parcelable.Creator<DocumentCollectionDocumentInputIdOutput> {
            // The readString()!! calls rely on writeToParcel having written non-null strings in
            // these two positions.
            override fun createFromParcel(source: Parcel): DocumentCollectionDocumentInputIdOutput = DocumentCollectionDocumentInputIdOutput(
                documentNumber = source.readString()!!,
                issueDate = source.readSerializable() as Date?,
                expiryDate = source.readSerializable() as Date?,
                documentType =  source.readString()!!)
            override fun newArray(size: Int): Array<DocumentCollectionDocumentInputIdOutput?> = arrayOfNulls(size)
        }
    }
}
