/*
 * One line of a salary estimation section: an id, a title, two optional subtitles, an optional
 * amount, two flags and a rubric count. It is parcelled by hand through a Parcel constructor that
 * CREATOR calls. The constructor must read each field in the same position that writeToParcel
 * writes it.
 */
package com.soldania.core.data.model.finance.fenravan

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.CurrencyValue
import identity.Identifiable

data class SalaryEstimationPageCell(
    override val id: String,
    val title: String,
    val subtitle: String?,
    val secondarySubtitle: String?,
    val amount: CurrencyValue?,
    val needVerification: Boolean,
    val canPerformAction: Boolean,
    val rubricsCount: Int,
) : Parcelable, Identifiable {
    /**
     * The amount is read only after a non-zero flag. Booleans are rebuilt from ints, where any
     * non-zero value counts as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
            .let { if (it == 0) null else CurrencyValue.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(secondarySubtitle)
        // Writes a lone 0 when there is no amount, or 1 followed by the amount, so the reader
        // knows whether to call CurrencyValue.CREATOR.
        if (amount == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // Booleans are stored as the ints 1 or 0.
        parcel.writeInt(if (needVerification) 1 else 0)
        parcel.writeInt(if (canPerformAction) 1 else 0)
        parcel.writeInt(rubricsCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationPageCell> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationPageCell {
            return SalaryEstimationPageCell(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationPageCell?> {
            return arrayOfNulls(size)
        }
    }
}
