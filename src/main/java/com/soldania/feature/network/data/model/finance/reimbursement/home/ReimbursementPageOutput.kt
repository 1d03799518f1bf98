/*
 * Defines the reimbursement page payload, whose three required values Moshi maps from JSON keys of
 * the same names and which can also travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same values in the same order: ctaStatus as a string,
 * then blocInfo, then section. Each nested object delegates to its own parcel code.
 */
package com.soldania.feature.network.data.model.finance.reimbursement.home

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import com.soldania.feature.network.data.model.finance.reimbursement.ReimbursementSectionOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class ReimbursementPageOutput(
    @FieldOverride(name = "ctaStatus")
    val ctaStatus: String,

    @FieldOverride(name = "blocInfo")
    val blocInfo: DSBlocInfoOutput,

    @FieldOverride(name = "section")
    val section: ReimbursementSectionOutput
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only the three constructor values are written; changing their order here without changing
     * createFromParcel would misread the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ctaStatus)
        blocInfo.writeToParcel(dest, flags)
        section.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReimbursementPageOutput> {
            override fun createFromParcel(parcel: Parcel): ReimbursementPageOutput {
                // readString()!! relies on writeToParcel having written a non-null ctaStatus.
                return ReimbursementPageOutput(
                    ctaStatus = parcel.readString()!!,
                    blocInfo = DSBlocInfoOutput.CREATOR.createFromParcel(parcel),
                    section = ReimbursementSectionOutput.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ReimbursementPageOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
