/*
 * Represents one checklist page made of a list of DSBlocInfoOutput items and a list of sections;
 * its companion adapter parses it from JSON, and it is passed around as a Parcelable. Each list is
 * parcelled as a count followed by its elements, written inline by their own writeToParcel with no
 * per-element null marker. CREATOR rebuilds each list by reading the count and calling the element
 * creator that many times, in the same order.
 */
package com.soldania.feature.network.data.model.document.checklist

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCheckListPageOutput(
    @Json(name = "blocs") val blocs: List<DSBlocInfoOutput>,
    @Json(name = "sections") val sections: List<DocumentCheckListSectionOutput>,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: 2 blocs and 1 section holding 3 documents are written as 2, both blocs, 1, the
        // section title, 3, then the three documents.
        parcel.writeInt(blocs.size)
        blocs.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(sections.size)
        sections.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentCheckListPageOutput> {
            override fun createFromParcel(parcel: Parcel): DocumentCheckListPageOutput {
                return DocumentCheckListPageOutput(
                    blocs = ArrayList<DSBlocInfoOutput>().apply {
                        repeat(parcel.readInt()) { add(DSBlocInfoOutput.CREATOR.createFromParcel(parcel)) }
                    },
                    sections = ArrayList<DocumentCheckListSectionOutput>().apply {
                        repeat(parcel.readInt()) { add(DocumentCheckListSectionOutput.CREATOR.createFromParcel(parcel)) }
                    },
                )
            }

            override fun newArray(size: Int): Array<DocumentCheckListPageOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
