/*
 * Holds one payslip list row with a title, a subtitle and an amount, all required. It is parsed
 * from JSON by its Moshi adapter and passed between Android components as a Parcelable.
 * writeToParcel writes the title, the subtitle and then the amount's own fields. The nested
 * creator reads them back in the same order, so both sides must change together.
 */
package com.soldania.feature.network.data.model.finance.payslip.list

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.CurrencyOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class PayslipListDetailOutput(
    @FieldOverride(name = "title") val title: String,
    @FieldOverride(name = "subtitle") val subtitle: String,
    @FieldOverride(name = "amount") val amount: CurrencyOutput,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        amount.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayslipListDetailOutput> = PayslipListDetailOutputCreator()
    }

    class PayslipListDetailOutputCreator : Parcelable.Creator<PayslipListDetailOutput> {
        override fun createFromParcel(parcel: Parcel): PayslipListDetailOutput {
            return PayslipListDetailOutput(
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                amount = CurrencyOutput.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PayslipListDetailOutput?> {
            return arrayOfNulls(size)
        }
    }
}
