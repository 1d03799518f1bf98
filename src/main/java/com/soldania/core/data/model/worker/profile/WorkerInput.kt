/*
 * Defines the two kinds of numeric worker input as a sealed, parcelable hierarchy, so a when over
 * WorkerInput can cover both cases. Each kind keeps the entered value as text plus an optional
 * unit id.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable

sealed interface WorkerInput : Parcelable {

    /**
     * The value is kept as a String, so this class does not check that it parses as a float.
     */
    data class InputFloat(val value: String, val valueUnitId: String?) : WorkerInput {
        override fun describeContents() = 0

        /**
         * A null unit id is written as a null string and read back as null, while the read for
         * value is asserted non-null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
            dest.writeString(valueUnitId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputFloat> =
                object : Parcelable.Creator<InputFloat> {
                    override fun createFromParcel(source: Parcel): InputFloat =
                        InputFloat(
                            source.readString()!!,
                            source.readString()
                        )

                    override fun newArray(size: Int): Array<InputFloat?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * Uses the same two-string layout as InputFloat, and this writeToParcel writes no type marker,
     * so reading depends on using this class's CREATOR or a Parcel method that records the class
     * name.
     */
    data class InputInt(val value: String, val valueUnitId: String?) : WorkerInput {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(value)
            dest.writeString(valueUnitId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputInt> =
                object : Parcelable.Creator<InputInt> {
                    override fun createFromParcel(source: Parcel): InputInt =
                        InputInt(
                            source.readString()!!,
                            source.readString()
                        )

                    override fun newArray(size: Int): Array<InputInt?> =
                        arrayOfNulls(size)
                }
        }
    }
}
