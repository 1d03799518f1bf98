/*
 * Holds one dated money movement with its list of per-item amounts and carries it across Android
 * parcels by hand. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package com.soldania.core.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class CetOperation(
    override val id: String,
    val amount: Float,
    val monthStartDate: String,
    val operation: Operation,
    val amountDetail: List<Float>,
) : Identifiable, Parcelable {

    enum class Operation {
        CASHIN,
        CASHOUT,
        INTEREST,
    }

    /**
     * Strings are read with !!, so a null in the parcel throws here; the operation is restored
     * from its enum name, and an unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!,
        Operation.valueOf(parcel.readString()!!),
        ArrayList<Float>().also { list ->
            repeat(parcel.readInt()) { list.add(parcel.readFloat()) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeFloat(amount)
        writeString(monthStartDate)
        writeString(operation.name)
        // The size goes first so the reader knows how many floats follow, e.g. [1.5, 2.0] is
        // written as 2, 1.5, 2.0.
        writeInt(amountDetail.size)
        amountDetail.forEach { writeFloat(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CetOperation> {
        override fun createFromParcel(parcel: Parcel) = CetOperation(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CetOperation>(size)
    }
}
