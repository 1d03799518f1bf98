/*
 * Holds one section of a mission page, an optional title and its list of cells, and copies it
 * through Android parcels. writeToParcel writes the title, a cell count, then each cell's own
 * parcel form. ParcelCreator reads them back in exactly that order, so the two must be changed
 * together.
 */
package com.soldania.feature.network.data.model.ralrefen

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

/**
* This class allow to get output of delay mission section
*
* @property sectionTitle: the section title. It is nullable
* @property sectionContent: the list of section cell
*
*/
@GenerateAdapterAnnotation(generateAdapter = true)
data class AbsenceLateMissionSectionOutput(
    @FieldOverride(name = "sectionTitle") val sectionTitle: String? = null,
    @FieldOverride(name = "sectionContent") val sectionContent: List<AbsenceLateMissionCellOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    class ParcelCreator : Parcelable.Creator<AbsenceLateMissionSectionOutput> {

        override fun createFromParcel(parcel: Parcel): AbsenceLateMissionSectionOutput {
            // readString returns null where writeString stored null, so a missing title stays null
            // after the round trip.
            return AbsenceLateMissionSectionOutput(parcel.readString(), parcel.readInt().let {
                // The count read just before sizes the list, and that many cells are then read,
                // each by the cell type's CREATOR.
                val fields = ArrayList<AbsenceLateMissionCellOutput>(it).apply {
                    repeat(it) {
                        this.add(AbsenceLateMissionCellOutput.CREATOR.createFromParcel(parcel))
                    }
                }
                fields
            })
        }

        override fun newArray(size: Int): Array<AbsenceLateMissionSectionOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AbsenceLateMissionSectionOutput> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match createFromParcel: title, count, then cells. The inherited
        // type, objectId and className are not written.
        parcel.writeString(sectionTitle)
        parcel.writeInt(sectionContent.size)
        for (tags in sectionContent) {
            tags.writeToParcel(parcel, flags)
        }
    }
}
