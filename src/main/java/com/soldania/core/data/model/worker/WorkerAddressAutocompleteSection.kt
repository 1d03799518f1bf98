/*
 * Groups address suggestions under an optional title for Parcel transport. The items are written
 * as a count followed by each item, and then the nullable title. The creator reads them in the
 * same order and rebuilds each item with the suggestion creator.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

data class WorkerAddressAutocompleteSection(
    val sectionContent: List<WorkerAddressAutocomplete>,
    val sectionTitle: String?
) : Parcelable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
        // The title goes last, so a reader must consume every item before it; moving this line
        // would misalign createFromParcel.
        writeString(sectionTitle)
    }

    class ParcelCreator : Parcelable.Creator<WorkerAddressAutocompleteSection> {
        override fun createFromParcel(source: Parcel): WorkerAddressAutocompleteSection = source.let {
            val listSize = it.readInt()
            WorkerAddressAutocompleteSection(
                MutableList(listSize){
                    WorkerAddressAutocomplete.CREATOR.createFromParcel(source)
                },
                it.readString()
            )
        }

        override fun newArray(size: Int) =
            arrayOfNulls<WorkerAddressAutocompleteSection>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

    }
    // endregion
}
