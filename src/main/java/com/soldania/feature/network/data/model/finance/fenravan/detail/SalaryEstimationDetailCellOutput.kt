/*
 * Holds one line of a salary estimation detail: a title, a quantity and two CurrencyOutput
 * amounts, with a hand-written Parcelable form. writeToParcel puts the title, then the quantity,
 * then amount and total through CurrencyOutput's own writeToParcel. CREATOR reads them in the same
 * order with CurrencyOutput's CREATOR, so adding or moving a field means changing both sides
 * together.
 */
package com.soldania.feature.network.data.model.finance.fenravan.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.CurrencyOutput

@JsonClass(generateAdapter = true)
data class SalaryEstimationDetailCellOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "quantity")
    val quantity: Float,
    @Json(name = "amount")
    val amount: CurrencyOutput,
    @Json(name = "total")
    val total: CurrencyOutput,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeFloat(quantity)
        amount.writeToParcel(dest, flags)
        total.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryEstimationDetailCellOutput> =
            object : Parcelable.Creator<SalaryEstimationDetailCellOutput> {
                // The title was written from a non-null String, so readString gives it back and
                // the !! holds for any Parcel made by writeToParcel above.
                override fun createFromParcel(parcel: Parcel): SalaryEstimationDetailCellOutput {
                    return SalaryEstimationDetailCellOutput(
                        title = parcel.readString()!!,
                        quantity = parcel.readFloat(),
                        amount = CurrencyOutput.CREATOR.createFromParcel(parcel),
                        total = CurrencyOutput.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<SalaryEstimationDetailCellOutput?> =
                    arrayOfNulls(size)
            }
    }
}
