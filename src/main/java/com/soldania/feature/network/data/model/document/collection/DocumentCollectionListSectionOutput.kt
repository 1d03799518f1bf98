/*
 * Holds one section of a collection page: a title, which defaults to an empty string, and an
 * ordered list of document entries. JSON goes through the generated adapter and parcels through
 * writeToParcel paired with SectionOutputCreator, and both parcel methods must agree on field
 * order.
 */
package com.soldania.feature.network.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCollectionListSectionOutput(
    @Json(name = "sectionTitle")
    val sectionTitle: String = "",
    @Json(name = "sectionContent")
    val sectionContent: List<DocumentCollectionListDocumentOutput>
): IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the title, then the entry count, then each entry directly; createFromParcel reads
     * back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
    }

    class SectionOutputCreator : Parcelable.Creator<DocumentCollectionListSectionOutput> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionListSectionOutput {
            // The !! holds because sectionTitle is non-null, so a non-null string was always
            // written.
            val sectionTitle = parcel.readString()!!
            val sectionContentSize = parcel.readInt()
            val sectionContent = ArrayList<DocumentCollectionListDocumentOutput>(sectionContentSize)
            for (i in 0 until sectionContentSize) {
                // Entries carry no type marker, so they must be read with the entry class's own
                // CREATOR, matching how they were written.
                sectionContent.add(DocumentCollectionListDocumentOutput.CREATOR.createFromParcel(parcel))
            }
            return DocumentCollectionListSectionOutput(sectionTitle, sectionContent)
        }

        override fun newArray(size: Int): Array<DocumentCollectionListSectionOutput?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionListSectionOutput> = SectionOutputCreator()
    }

}
