/*
 * Holds the header of a salary estimation page: an update date, net and gross amounts as text, and
 * an info block. It is parcelled by hand as three strings followed by the block's own parcelled
 * form. The Parcel constructor used by CREATOR reads them in that order.
 */
package com.soldania.core.data.model.finance.fenravan

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class SalaryEstimationPageHeader(
    val updatedDate: String,
    val netAmount: String,
    val grossAmount: String,
    val blocInfo: DSBlocInfo
) : Parcelable {
    /**
     * The three strings are read with !!, which matches writeToParcel writing them only from
     * non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        DSBlocInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updatedDate)
        parcel.writeString(netAmount)
        parcel.writeString(grossAmount)
        blocInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationPageHeader> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationPageHeader {
            return SalaryEstimationPageHeader(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationPageHeader?> {
            return arrayOfNulls(size)
        }
    }
}
