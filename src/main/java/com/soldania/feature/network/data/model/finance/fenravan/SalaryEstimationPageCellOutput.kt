/*
 * Holds one salary estimation cell read from JSON and lets Android pass it between components as a
 * Parcel. writeToParcel flattens the constructor fields in a fixed order, with a presence flag
 * before amount. CellOutputCreator, exposed through CREATOR, reads them back in that same order.
 * The type, objectId and className fields from IziCoreNetworkObject are not written by
 * writeToParcel.
 */
package com.soldania.feature.network.data.model.finance.fenravan

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.CurrencyOutput

/**
 * title, needVerification, canPerformAction and rubricsCount have no defaults, so the JSON must
 * supply them.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class SalaryEstimationPageCellOutput(
    @FieldOverride(name = "title") val title: String,
    @FieldOverride(name = "subtitle") val subtitle: String? = null,
    @FieldOverride(name = "secondarySubtitle") val secondarySubtitle: String? = null,
    @FieldOverride(name = "amount") val amount: CurrencyOutput? = null,
    @FieldOverride(name = "needVerification") val needVerification: Boolean,
    @FieldOverride(name = "canPerformAction") val canPerformAction: Boolean,
    @FieldOverride(name = "rubricsCount") val rubricsCount: Int
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly. The parcel stores no names, so moving
     * one write misreads every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // title is non-null, so the !! on the first read in createFromParcel holds for parcels
        // written here.
        parcel.writeString(title)
        // Both subtitles may be null; writeString accepts null and readString returns it.
        parcel.writeString(subtitle)
        parcel.writeString(secondarySubtitle)
        // The int flag lets the reader tell a null amount from a present one. CurrencyOutput's own
        // fields follow only when the flag is 1.
        parcel.writeInt(if (amount != null) 1 else 0)
        amount?.writeToParcel(parcel, flags)
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (needVerification) 1 else 0)
        parcel.writeInt(if (canPerformAction) 1 else 0)
        parcel.writeInt(rubricsCount)
    }

    class CellOutputCreator : Parcelable.Creator<SalaryEstimationPageCellOutput> {

        override fun createFromParcel(parcel: Parcel): SalaryEstimationPageCellOutput {
            // Kotlin evaluates named arguments in the order written, so the reads happen top to
            // bottom. Reordering these lines changes which parcel value each field gets.
            return SalaryEstimationPageCellOutput(
                title = parcel.readString()!!,
                subtitle = parcel.readString(),
                secondarySubtitle = parcel.readString(),
                amount = if (parcel.readInt() == 0) null else CurrencyOutput.CREATOR.createFromParcel(parcel),
                needVerification = parcel.readInt() != 0,
                canPerformAction = parcel.readInt() != 0,
                rubricsCount = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SalaryEstimationPageCellOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryEstimationPageCellOutput> = CellOutputCreator()
    }

}
