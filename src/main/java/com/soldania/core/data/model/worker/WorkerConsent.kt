/*
 * Wraps a single boolean consent value and stores it in a Parcel as an int, 1 for true and 0 for
 * false.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

data class WorkerConsent(val value: Boolean) : Parcelable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(if (value) 1 else 0)

    class ParcelCreator : Parcelable.Creator<WorkerConsent> {
        // Any non-zero int reads as true, so the 1 written above round-trips.
        override fun createFromParcel(source: Parcel) = WorkerConsent(
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<WorkerConsent>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    // endregion
}
