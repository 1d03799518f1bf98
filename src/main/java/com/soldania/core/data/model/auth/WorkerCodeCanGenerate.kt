/*
 * Wraps a single regenerate flag so it can travel in a Parcel as an int.
 */
package com.soldania.core.data.model.auth

import android.os.Parcel
import android.os.Parcelable

data class WorkerCodeCanGenerate(
    val canRegenerate: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag goes out as 1 or 0, and the creator reads any nonzero int as true, so both ends
        // agree.
        dest.writeInt(if (canRegenerate) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerCodeCanGenerate> = WorkerCodeCanGenerateCreator()
    }

    class WorkerCodeCanGenerateCreator: Parcelable.Creator<WorkerCodeCanGenerate> {
        override fun createFromParcel(parcel: Parcel): WorkerCodeCanGenerate {
            return WorkerCodeCanGenerate(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WorkerCodeCanGenerate?> {
            return arrayOfNulls(size)
        }

    }
}
