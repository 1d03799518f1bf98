/*
 * Pairs a payslip line title with its amount for Moshi parsing and Parcelable transfer. The parcel
 * holds the title followed by the amount's own record, which CurrencyOutput writes and reads.
 * createFromParcel must read the title first so that the currency reader starts at its record.
 */
package com.soldania.feature.network.data.model.finance.payslip.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.CurrencyOutput

@JsonClass(generateAdapter = true)
data class PayslipPayDetailOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "amount")
    val amount: CurrencyOutput
) : IziCoreNetworkObject(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        amount.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PayslipPayDetailOutput> {
        override fun createFromParcel(parcel: Parcel): PayslipPayDetailOutput {
            val title = parcel.readString()!!
            // This call consumes the record that CurrencyOutput.writeToParcel produced. Any field
            // added after the amount in writeToParcel would have to be read after this call.
            val amount = CurrencyOutput.CREATOR.createFromParcel(parcel)

            return PayslipPayDetailOutput(
                title, amount
            )
        }

        override fun newArray(size: Int): Array<PayslipPayDetailOutput?> {
            return arrayOfNulls(size)
        }
    }
}
