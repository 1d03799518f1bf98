/*
 * Carries the data of a cash-advance page: status, available and minimum amounts, a list of
 * CashAdvanceOutput entries, a see-more flag, an optional DSBlocInfoOutput and a tooltip text. It
 * can be read from JSON and passed between Android components as a Parcelable, and its Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.soldania.feature.network.data.model.finance.cashadvance

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * shouldHideSeeMoreButton is the only constructor parameter without a default, so every caller
 * must supply it.
 */
@JsonClass(generateAdapter = true)
data class CashAdvancePageOutput(
    @Json(name = "ctaStatus")
    val ctaStatus: String = "",
    @Json(name = "cashAdvancesAmountAvailable")
    val cashAdvancesAmountAvailable: Int = 0,
    @Json(name = "minRequestAmount")
    val minRequestAmount: Int = 0,
    @Json(name = "cashAdvances")
    val cashAdvances: List<CashAdvanceOutput> = listOf(),
    @Json(name = "shouldHideSeeMoreButton")
    val shouldHideSeeMoreButton: Boolean,
    @Json(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput? = null,
    @Json(name = "tooltipConfirmation")
    val tooltipConfirmation: String = ""
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Read order: a string, two ints, a counted list, a boolean stored as an int, a presence flag
     * with an optional block, then a string.
     */
    constructor(`in`: Parcel) : this(
        `in`.readString()!!,
        `in`.readInt(),
        `in`.readInt(),
        mutableListOf<CashAdvanceOutput>().apply {
            // Each entry is rebuilt through CashAdvanceOutput.CREATOR, which mirrors the inline
            // writeToParcel call in writeToParcel below.
            repeat(`in`.readInt()) {
                add(CashAdvanceOutput.CREATOR.createFromParcel(`in`))
            }
        },
        if (`in`.readInt() != 0) true
        else false,
        if (`in`.readInt() != 0)
            DSBlocInfoOutput.CREATOR.createFromParcel(`in`)
        else
            null,
        `in`.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ctaStatus)
        parcel.writeInt(cashAdvancesAmountAvailable)
        parcel.writeInt(minRequestAmount)
        parcel.writeInt(cashAdvances.count())
        cashAdvances.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (shouldHideSeeMoreButton) 1 else 0)
        parcel.run {
            // Writes 1 and then the block when blocInfo is present, or a lone 0 when it is absent;
            // the reader checks this flag before calling DSBlocInfoOutput.CREATOR. The elvis
            // branch runs only when blocInfo is null.
            blocInfo?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: writeInt(0)
        }
        // tooltipConfirmation is non-null, so the readString()!! at the end of the Parcel
        // constructor gets a value.
        parcel.writeString(tooltipConfirmation)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Exposed as a static field so that Android can find it by the name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CashAdvancePageOutput> =
            object : Parcelable.Creator<CashAdvancePageOutput> {
                override fun createFromParcel(parcel: Parcel): CashAdvancePageOutput {
                    return CashAdvancePageOutput(parcel)
                }

                override fun newArray(size: Int): Array<CashAdvancePageOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
