/*
 * An attachment of a dispute history cell: an id, a url and a name, parcelled by hand as three
 * strings in that order. The private Parcel constructor, called by CREATOR, reads them back in the
 * same order.
 */
package com.soldania.core.data.model.finance.fenravan.detail.history

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class SalaryEstimationDetailDisputeHistoryCellAttachment(
    override val id: String,
    val url: String,
    val name: String,
) : Parcelable, Identifiable {

    /**
     * Each read uses !!, so a null in any slot throws. writeToParcel only writes the non-null
     * fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SalaryEstimationDetailDisputeHistoryCellAttachment> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailDisputeHistoryCellAttachment {
            return SalaryEstimationDetailDisputeHistoryCellAttachment(parcel)
        }

        override fun newArray(size: Int): Array<SalaryEstimationDetailDisputeHistoryCellAttachment?> {
            return arrayOfNulls(size)
        }
    }
}
