/*
 * Holds one reimbursement entry: five required text fields plus an optional company name. It is
 * built from JSON by its Moshi adapter or from a Parcel. The Parcel constructor reads strings in
 * the same order writeToParcel writes them, so both must change together.
 */
package com.soldania.feature.network.data.model.finance.reimbursement

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class ReimbursementCellOutput(
    @FieldOverride(name = "status")
    val status: String,
    @FieldOverride(name = "type")
    val type: String,
    @FieldOverride(name = "title")
    val title: String,
    @FieldOverride(name = "subtitle")
    val subtitle: String,
    @FieldOverride(name = "amount")
    val amount: String,
    @FieldOverride(name = "companyName")
    val companyName: String? = null
) : IziCoreNetworkObject(),Parcelable {
    /**
     * The first five reads use !! and throw if the Parcel holds a null string there. Only
     * companyName may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * The order must match the constructor above: status, type, title, subtitle, amount,
     * companyName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(amount)
        parcel.writeString(companyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds it. ReimbursementSectionOutput also uses
     * it to rebuild nested cells.
     */
    companion object CREATOR : Parcelable.Creator<ReimbursementCellOutput> {
        override fun createFromParcel(parcel: Parcel): ReimbursementCellOutput {
            return ReimbursementCellOutput(parcel)
        }

        override fun newArray(size: Int): Array<ReimbursementCellOutput?> {
            return arrayOfNulls(size)
        }
    }


}
