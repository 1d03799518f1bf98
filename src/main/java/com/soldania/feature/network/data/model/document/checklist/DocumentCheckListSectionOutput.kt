/*
 * Groups the documents of one checklist section under a title that has a constructor default, and
 * carries them as a Parcelable. The parcel stores the title, then the document count, then each
 * document's fields inline. CREATOR reads them back in exactly that order, so any change to one
 * side must be mirrored on the other.
 */
package com.soldania.feature.network.data.model.document.checklist

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCheckListSectionOutput(
    @Json(name = "sectionTitle") val sectionTitle: String = "",
    @Json(name = "sectionContent") val sectionContent: List<DocumentCheckListDocumentOutput>,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentCheckListSectionOutput> {
            override fun createFromParcel(parcel: Parcel): DocumentCheckListSectionOutput {
                return DocumentCheckListSectionOutput(
                    sectionTitle = parcel.readString()!!,
                    sectionContent = ArrayList<DocumentCheckListDocumentOutput>().apply {
                        repeat(parcel.readInt()) { this += DocumentCheckListDocumentOutput.CREATOR.createFromParcel(parcel) }
                    }
                )
            }

            override fun newArray(size: Int): Array<DocumentCheckListSectionOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
