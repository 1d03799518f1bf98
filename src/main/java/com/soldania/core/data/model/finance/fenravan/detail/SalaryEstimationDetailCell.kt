/*
 * One line of a salary estimation detail: an id, a title, a quantity, an amount and a total,
 * parcelled by hand. writeToParcel writes the two strings, the float and then both currency
 * values. The private Parcel constructor, reachable only through CREATOR, reads them back in that
 * order.
 */
package com.soldania.core.data.model.finance.fenravan.detail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.CurrencyValue
import identity.Identifiable

data class SalaryEstimationDetailCell(
    override val id: String,
    val title: String,
    val quantity: Float,
    val amount: CurrencyValue,
    val total: CurrencyValue,
) : Parcelable, Identifiable {

    /**
     * The amount is read before the total to match the write order. Both use the same creator, so
     * swapping the two reads would swap the values without any error.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        CurrencyValue.CREATOR.createFromParcel(parcel),
        CurrencyValue.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeFloat(quantity)
        amount.writeToParcel(parcel, flags)
        total.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationDetailCell> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailCell {
            return SalaryEstimationDetailCell(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationDetailCell?> {
            return arrayOfNulls(size)
        }
    }
}
