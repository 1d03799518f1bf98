/*
 * Holds one page of the collection list: a title, a flow type and ordered sections. The same class
 * moves through JSON, via the adapter Moshi finds by name because of @JsonClass, and through
 * Android parcels, via writeToParcel paired with PageOutputCreator.
 */
package com.soldania.feature.network.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCollectionListPageOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "flowType")
    val flowType: String,
    @Json(name = "sections")
    val sections: List<DocumentCollectionListSectionOutput>
): IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only these three properties go into the parcel, in the order createFromParcel reads them;
     * the inherited values set by the JSON adapter are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(flowType)
        // The count comes first so the reader knows how many sections follow; each section writes
        // itself with no type marker, so reading must use the section CREATOR.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    class PageOutputCreator : Parcelable.Creator<DocumentCollectionListPageOutput> {

        override fun createFromParcel(parcel: Parcel): DocumentCollectionListPageOutput {
            val title = parcel.readString()!!
            val flowType = parcel.readString()!!
            val sectionsSize = parcel.readInt()
            val sections = ArrayList<DocumentCollectionListSectionOutput>(sectionsSize)
            for (i in 0 until sectionsSize) {
                sections.add(DocumentCollectionListSectionOutput.CREATOR.createFromParcel(parcel))
            }
            return DocumentCollectionListPageOutput(title, flowType, sections)
        }

        override fun newArray(size: Int): Array<DocumentCollectionListPageOutput?> = arrayOfNulls(
            size
        )

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionListPageOutput> = PageOutputCreator()
    }

}
