/*
 * Holds one section of a payslip detail: an optional heading, its document groups and the boolean
 * sectionNeedInfos. Parceling writes the heading, the group count, each group's record, then the
 * flag as an int, and createFromParcel reads the same order. For two groups with the flag set, the
 * parcel holds the heading, 2, two group records, then 1.
 */
package com.soldania.feature.network.data.model.finance.payslip.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@JsonClass(generateAdapter = true)
data class PayslipDocumentSectionOutput(
    @Json(name = "sectionTitle")
    val sectionTitle: String? = null,
    @Json(name = "sectionContent")
    val sectionContent: List<PayslipDocumentOutput> = emptyList(),
    @Json(name = "sectionNeedInfos")
    val sectionNeedInfos: Boolean = false
) : IziCoreNetworkObject(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if (sectionNeedInfos) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PayslipDocumentSectionOutput> {
        override fun createFromParcel(parcel: Parcel): PayslipDocumentSectionOutput {
            // There is no !! here because sectionTitle may be null and writeString accepts null.
            val sectionTitle = parcel.readString()
            val size = parcel.readInt()
            val sectionContent = ArrayList<PayslipDocumentOutput>(size)
            repeat(size) {
                sectionContent.add(PayslipDocumentOutput.createFromParcel(parcel))
            }
            // Any non-zero int reads as true, which matches the 1 or 0 written for the flag.
            val sectionNeedInfos = parcel.readInt() != 0
            return PayslipDocumentSectionOutput(
                sectionTitle, sectionContent, sectionNeedInfos
            )
        }

        override fun newArray(size: Int): Array<PayslipDocumentSectionOutput?> {
            return arrayOfNulls(size)
        }
    }
}
