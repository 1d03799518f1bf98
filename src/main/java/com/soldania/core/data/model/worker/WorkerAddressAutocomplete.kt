/*
 * Holds one address suggestion: an id, its text and an index that defaults to 0. It is written to
 * a Parcel as two strings and then an int, and the creator reads the same fields back in that
 * order.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class WorkerAddressAutocomplete(override val id: String, val address: String, val index: Int = 0) : Identifiable,
    Parcelable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(address)
        writeInt(index)
    }

    class ParcelCreator : Parcelable.Creator<WorkerAddressAutocomplete> {
        /**
         * Reads must match the write order exactly, and a null id or address makes the !!
         * assertion throw.
         */
        override fun createFromParcel(source: Parcel) = WorkerAddressAutocomplete(
            source.readString()!!,
            source.readString()!!,
            source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<WorkerAddressAutocomplete>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

    }
    // endregion
}
