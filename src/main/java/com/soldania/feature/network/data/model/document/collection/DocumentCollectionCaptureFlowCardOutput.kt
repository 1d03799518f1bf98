/*
 * Holds one capture-flow card, a title and a document type, which is read from JSON through its
 * generated Moshi adapter and passed between Android components as a Parcelable. Both fields
 * default to an empty string, so a card built with no arguments is still valid.
 */
package com.soldania.feature.network.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCollectionCaptureFlowCardOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "docType")
    val docType: String = ""
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The write order must match the read order in CREATOR. The type, objectId and className
        // values are not written, so they are absent after unparceling.
        dest.apply {
            writeString(title)
            writeString(docType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionCaptureFlowCardOutput> = object : Parcelable.Creator<DocumentCollectionCaptureFlowCardOutput> {
            override fun createFromParcel(source: Parcel): DocumentCollectionCaptureFlowCardOutput = DocumentCollectionCaptureFlowCardOutput(
                title = source.readString()!!,
                docType =  source.readString()!!)
            override fun newArray(size: Int): Array<DocumentCollectionCaptureFlowCardOutput?> = arrayOfNulls(size)
        }
    }
}
