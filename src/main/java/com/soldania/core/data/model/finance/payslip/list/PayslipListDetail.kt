/*
 * Describes one row of the payslip list: id, texts, amount and two optional indexes. Parceling
 * writes the strings and the amount, then each index as a presence flag, followed by the value
 * only when it is present.
 */
package com.soldania.core.data.model.finance.payslip.list

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.CurrencyValue
import identity.Identifiable

data class PayslipListDetail(
    override val id: String,
    val title: String,
    val subtitle: String,
    val amount: CurrencyValue,
    val rawIndex: Int? = null,
    val sectionIndex: Int? = null
) : Identifiable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        amount.writeToParcel(parcel, flags)
        // A null index is written as a single 0 and a set one as 1 followed by the value, so
        // rawIndex = 4 adds the ints 1 and 4, while null adds only 0.
        rawIndex?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        sectionIndex?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayslipListDetail> {
        override fun createFromParcel(parcel: Parcel): PayslipListDetail {
            return PayslipListDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                CurrencyValue.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PayslipListDetail?> {
            return arrayOfNulls(size)
        }
    }
}
