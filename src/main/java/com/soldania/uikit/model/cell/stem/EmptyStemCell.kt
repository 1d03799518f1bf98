/*
 * Describes a blank row with an optional height, and parcels it as resId followed by a flagged
 * height.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable

import identity.IdDelegates

import obdera.BaseStemCell
import obdera.EmptyStem

data class EmptyStemCell(
    override val resId : Int,
    override val height : Int?
) : BaseStemCell(), EmptyStem, Parcelable {

    /**
     * A resId of 0 means none was given, so the id falls back to IdDelegates.byHashCode(). Any
     * other value goes to IdDelegates.fromPayload(resId).
     */
    private val idDelegate = if (resId != 0) IdDelegates.fromPayload(resId) else IdDelegates.byHashCode()

    override val id: String by idDelegate

    override fun describeContents()                     = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EmptyStemCell> = EmptyStemCellCreator()
    }

    class EmptyStemCellCreator : Parcelable.Creator<EmptyStemCell> {
        /**
         * Reads in the write order: resId, then the flag, then the height only when the flag is
         * non-zero. For example, height 48 is stored as [resId, 1, 48] and a null height as
         * [resId, 0].
         */
        override fun createFromParcel(parcel: Parcel): EmptyStemCell = EmptyStemCell(
            resId = parcel.readInt(),
            height = if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int) : Array<EmptyStemCell?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(resId)
            // 0 marks a null height, otherwise 1 is followed by the value
            height.let { value ->
                when (value) {
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        writeInt(value)
                    }
                }
            }
        }
    }
}
