/*
 * Holds one cash advance (id, status, total amount, date and a list of detail amounts) and
 * converts it to and from an Android Parcel. writeToParcel and CashAdvanceCreator.createFromParcel
 * must handle the same fields in the same order, because a Parcel has no field names.
 */
package com.soldania.core.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import java.util.Date

data class CashAdvance(
    override val id: String,
    val status: Status,
    val amount: Float,
    val date: Date,
    val amountDetail: List<Float>,
) : Identifiable, Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Status is stored by its enum name; on read, valueOf throws IllegalArgumentException if
        // no constant has that name.
        parcel.writeString(status.name)
        parcel.writeFloat(amount)
        parcel.writeSerializable(date)
        // A size prefix tells the reader how many floats follow, so [10f, 5f] is written as 2, 10,
        // 5.
        parcel.writeInt(amountDetail.size)
        amountDetail.forEach { parcel.writeFloat(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvance> = CashAdvanceCreator()
    }

    enum class Status {
        PROCESSING, // En cours de traitement
        ACCEPTED, // Accepté
        REFUSED // Refusé
    }

    class CashAdvanceCreator : Parcelable.Creator<CashAdvance> {

        override fun createFromParcel(parcel: Parcel): CashAdvance {
            return CashAdvance(
                parcel.readString()!!,
                Status.valueOf(parcel.readString()!!),
                parcel.readFloat(),
                parcel.readSerializable() as Date,
                mutableListOf<Float>().apply {
                    // Reads the count first, then that many floats; a count of 0 gives an empty
                    // list.
                    repeat(parcel.readInt()) {
                        add(parcel.readFloat())
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CashAdvance?> {
            return arrayOfNulls(size)
        }

    }

}
