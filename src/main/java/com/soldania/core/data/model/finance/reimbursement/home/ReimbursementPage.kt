/*
 * Carries a reimbursement screen's call-to-action state, info block and section through an Android
 * Parcel, writing the enum by name and letting the two nested objects write themselves in a fixed
 * order.
 */
package com.soldania.core.data.model.finance.reimbursement.home

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.finance.reimbursement.ReimbursementSection

data class ReimbursementPage(
    val ctaStatus: CtaStatus,
    val blocInfo: DSBlocInfo,
    val section: ReimbursementSection,
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; a null string fails the !! check, and an
     * unmatched name makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        CtaStatus.valueOf(
            parcel.readString()!!
        ),
        DSBlocInfo.CREATOR.createFromParcel(parcel),
        ReimbursementSection.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written by name, so renaming a constant stops older parcels from reading back.
        parcel.writeString(ctaStatus.name)
        blocInfo.writeToParcel(parcel, flags)
        section.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReimbursementPage> {
        override fun createFromParcel(parcel: Parcel): ReimbursementPage {
            return ReimbursementPage(parcel)
        }

        override fun newArray(size: Int): Array<ReimbursementPage?> {
            return arrayOfNulls(size)
        }
    }

    enum class CtaStatus {
        ENABLE,
        DISABLE,
    }
}
