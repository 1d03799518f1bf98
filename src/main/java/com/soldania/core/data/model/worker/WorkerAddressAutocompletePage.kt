/*
 * Wraps a list of address autocomplete sections so a whole result set can travel in a Parcel.
 * Writing puts the section count first and then each section's own fields. Reading takes that
 * count and calls the section creator that many times, so both sides must agree on the layout.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

data class WorkerAddressAutocompletePage(val sections: List<WorkerAddressAutocompleteSection>) : Parcelable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    class ParcelCreator : Parcelable.Creator<WorkerAddressAutocompletePage> {
        override fun createFromParcel(source: Parcel): WorkerAddressAutocompletePage {
            val listSize = source.readInt()
            return WorkerAddressAutocompletePage(
                MutableList(listSize) {
                    WorkerAddressAutocompleteSection.CREATOR.createFromParcel(source)
                }
            )
        }

        override fun newArray(size: Int) =
            arrayOfNulls<WorkerAddressAutocompletePage>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

    }
    // endregion
}
