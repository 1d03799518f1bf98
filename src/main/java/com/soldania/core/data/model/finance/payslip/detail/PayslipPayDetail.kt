/*
 * Holds one titled amount in a payslip's pay breakdown, identified by id. It writes itself to a
 * Parcel as id, title, then the amount's own parcel form, and createFromParcel reads the same
 * three in that order.
 */
package com.soldania.core.data.model.finance.payslip.detail

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.CurrencyValue
import identity.Identifiable

data class PayslipPayDetail(
    override val id: String,
    val title: String,
    val amount: CurrencyValue
) : Identifiable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        amount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayslipPayDetail> {
        override fun createFromParcel(parcel: Parcel): PayslipPayDetail {
            // A null id or title read from the parcel throws here because of the non-null
            // assertions.
            return PayslipPayDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                CurrencyValue.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PayslipPayDetail?> {
            return arrayOfNulls(size)
        }
    }
}
