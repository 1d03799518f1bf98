/*
 * Marks a pagination loader row for one section, and parcels its sectionId and resId as two ints.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.mapping.ViewIds
import app.ui.row.AbstractRowItem
import app.ui.row.LoaderPaginationCell
import identity.IdDelegates

data class LoaderPaginationStemCell(
    val sectionId: Int,
    override val resId: Int = ViewIds.viewId
) : AbstractRowItem(), LoaderPaginationCell, Parcelable {
    /**
     * The id combines sectionId with resId, so loaders for different sections stay distinct even
     * when they share the default resId.
     */
    override val id: String by IdDelegates.fromPayload(sectionId, resId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sectionId)
        dest.writeInt(resId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LoaderPaginationStemCell> = LoaderPaginationCreator()

        class LoaderPaginationCreator : Parcelable.Creator<LoaderPaginationStemCell> {
            override fun createFromParcel(parcel: Parcel): LoaderPaginationStemCell {
                // Reads are positional: the first int is sectionId and the second is resId,
                // matching writeToParcel.
                return LoaderPaginationStemCell(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<LoaderPaginationStemCell?> {
                return arrayOfNulls(size)
            }
        }
    }
}
